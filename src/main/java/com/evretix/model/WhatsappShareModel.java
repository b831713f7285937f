/*
 * Plain holder for an int id and a package name, both public fields.
 */
package com.evretix.model;

public class WhatsappShareModel {
    public int id;
    public String packagename;

    public String getPackagename() {
        return packagename;
    }
}
