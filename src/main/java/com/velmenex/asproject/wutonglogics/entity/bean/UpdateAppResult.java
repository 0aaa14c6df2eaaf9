/*
 * Holds an upgrade answer made of an integer type code and a content string, named as in the
 * sample below; the int reads 0 and the string null until set.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

public class UpdateAppResult {


    /**
     * upgradetype : 0
     * upgradecontent :
     */

    private int upgradetype;
    private String upgradecontent;

    public int getUpgradetype() {
        return upgradetype;
    }

    public void setUpgradetype(int upgradetype) {
        this.upgradetype = upgradetype;
    }

    public String getUpgradecontent() {
        return upgradecontent;
    }

    public void setUpgradecontent(String upgradecontent) {
        this.upgradecontent = upgradecontent;
    }
}
