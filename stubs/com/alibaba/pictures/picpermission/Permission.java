// Stand-in for the picpermission library (com.alibaba.pictures.picpermission): not served by any registry.
// a(callback) checks the model's permissions: all granted → onGranted, else onReject with the missing ones (there
// is no user here to ask). b() ends the request.
package com.alibaba.pictures.picpermission;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.pictures.picpermission.manage.PermissionModel;
import com.galvemex.android.h5container.utils.PermissionCallback;

import java.util.ArrayList;
import java.util.List;

public class Permission {
    private final Context context;
    private final PermissionModel model;

    public Permission(Context context, PermissionModel model) {
        this.context = context;
        this.model = model;
    }

    public void a(PermissionCallback callback) {
        List<PermissionCallback.PermissionKey> missing = new ArrayList<>();
        for (String permission : model.permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(new PermissionCallback.PermissionKey(permission));
            }
        }
        if (missing.isEmpty()) callback.onGranted();
        else callback.onReject(missing);
    }

    public static void b() {
    }
}
