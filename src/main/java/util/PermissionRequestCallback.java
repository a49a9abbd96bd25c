/*
 * Callback that receives a permission request code to check.
 */
package util;

public interface PermissionRequestCallback {
    void validateRequestPermissionsRequestCode(int requestCode);
}
