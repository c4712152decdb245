// Stand-in for the unserved Umeng UMShareAPI: no third-party client is here. getPlatformInfo answers with the user that
// the system property "umeng.user" gives as a JSON object (such as {"openid":"...","name":"..."}), else reports an error.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String user = System.getProperty("umeng.user");
        if (user == null) {
            listener.onError(platform, 0, new Throwable("第三方登录在本机不可用"));
            return;
        }
        try {
            JSONObject json = new JSONObject(user);
            Map<String, String> data = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                data.put(key, json.getString(key));
            }
            listener.onComplete(platform, 0, data);
        } catch (JSONException e) {
            listener.onError(platform, 0, e);
        }
    }
}
