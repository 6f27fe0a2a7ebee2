package unnamed;

import androidx.core.content.ContextCompat;

/**
 * Answers a permission request below API 23, where permissions are granted at install time: the
 * state of each permission goes to onRequestPermissionsResult under the request code.
 */
public class PermissionRequestTask implements Runnable {

    private final String[] permissions;
    private final BaseActivity activity;
    private final int requestCode;

    public PermissionRequestTask(String[] permissions, BaseActivity activity, int requestCode) {
        this.permissions = permissions;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void run() {
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
        }
        activity.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
