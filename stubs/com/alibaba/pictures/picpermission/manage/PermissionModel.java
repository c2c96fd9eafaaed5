// Stand-in for the picpermission library (com.alibaba.pictures.picpermission): not served by any registry.
// The permissions to ask for, with the texts of the rationale dialog.
package com.alibaba.pictures.picpermission.manage;

public class PermissionModel {
    public final String[] permissions;

    public PermissionModel(String[] permissions, String title, String message, String button) {
        this.permissions = permissions;
    }
}
