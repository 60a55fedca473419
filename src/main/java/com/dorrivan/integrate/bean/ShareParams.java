/*
 * Mutable holder for an integer share channel and a Bitmap to share; toString prints the Bitmap
 * through its own toString, not its pixel data.
 */
package com.dorrivan.integrate.bean;

import android.graphics.Bitmap;

public class ShareParams
{
    /**
     * Starts at 0 when never set.
     */
    private int shareChannel;
    private Bitmap shareBitmap;

    public int getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(int shareChannel) {
        this.shareChannel = shareChannel;
    }

    public Bitmap getShareBitmap() {
        return shareBitmap;
    }

    public void setShareBitmap(Bitmap shareBitmap) {
        this.shareBitmap = shareBitmap;
    }

    @Override
    public String toString()
    {

        StringBuffer buffer = new StringBuffer();
        buffer.append("shareChannel:" + shareChannel)
                .append(";shareBitmap:" + shareBitmap);

        return buffer.toString();
    }
}
