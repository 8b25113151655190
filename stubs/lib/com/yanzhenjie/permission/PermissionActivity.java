// Stand-in for AndPermission's invisible request screen: asks Android for the permissions and hands the answer back.
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.List;

public class PermissionActivity extends Activity {
    private static Runnable answer;

    static void ask(Activity from, List<String> permissions, Runnable onAnswer) {
        answer = onAnswer;
        from.startActivity(new Intent(from, PermissionActivity.class)
                .putExtra("permissions", permissions.toArray(new String[0])));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra("permissions"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        finish();
        Runnable done = answer;
        answer = null;
        if (done != null) done.run();
    }
}
