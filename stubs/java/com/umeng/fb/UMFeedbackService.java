package com.umeng.fb;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for Umeng's feedback service, an outside service that is not rebuilt here: it tells
 * the user that feedback cannot be sent.
 */
public class UMFeedbackService {

    public static void openUmengFeedbackSDK(Context context) {
        Toast.makeText(context, "反馈服务暂不可用", Toast.LENGTH_SHORT).show();
    }
}
