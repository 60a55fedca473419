/*
 * Mutable holder for one string, mainFaceUrl; toString gives mainFaceUrl:<value>, or
 * mainFaceUrl:null when it was never set.
 */
package com.dorrivan.integrate.bean;

public class PariseParams
 {
     private String mainFaceUrl;

     public String getMainFaceUrl() {
         return mainFaceUrl;
     }

     public void setMainFaceUrl(String mainFaceUrl) {
         this.mainFaceUrl = mainFaceUrl;
     }

     @Override
     public String toString() {
         StringBuffer buffer = new StringBuffer();

         buffer.append("mainFaceUrl:" + mainFaceUrl);

         return buffer.toString();
     }
 }
