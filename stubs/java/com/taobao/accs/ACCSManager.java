// Stand-in for the unserved ACCS (Umeng push channel) ACCSManager: only the static context, filled by PushAgent.getInstance.
package com.taobao.accs;

import android.content.Context;

public class ACCSManager {

    public static Context mContext;
}
