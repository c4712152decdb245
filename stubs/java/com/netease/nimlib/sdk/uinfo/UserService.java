// Stand-in for the unserved NetEase IM UserService: the logged-in account's fields are updated on the IM host.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class UserService {

    public InvocationFuture<Void> updateUserInfo(Map<UserInfoFieldEnum, Object> fields) {
        // Unlike the SDK, the account is the one NimUIKit holds; with none set the form sends
        // accid=null.
        StringBuilder form = new StringBuilder("accid=" + NimUIKit.getAccount());
        try {
            for (Map.Entry<UserInfoFieldEnum, Object> field : fields.entrySet()) {
                form.append('&').append(field.getKey().key).append('=').append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return NIMClient.ask("user/updateUinfo.action", form.toString(), (Void) null);
    }
}
