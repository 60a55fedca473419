/*
 * Mutable holder for a zone id, a role id and a level, all kept as strings, whose toString joins
 * them as key:value pairs separated by semicolons, e.g. zoneId:3;roleId:88;level:12, and prints
 * null for any field never set.
 */
package com.dorrivan.integrate.bean;

public class BindZoneParams
{

    private String zoneId;
    private String roleId; //玩家角色id
    private String level;  //当前等级

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public String toString() {

        StringBuffer buffer = new StringBuffer();
        buffer.append("zoneId:" + zoneId)
                .append(";roleId:" + roleId)
                .append(";level:" + level);

        return buffer.toString();
    }

}
