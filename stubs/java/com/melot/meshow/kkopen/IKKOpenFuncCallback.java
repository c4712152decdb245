// Stand-in for the unserved KK live SDK IKKOpenFuncCallback: calls from the live room to the host app (payImplement runs on the room screen's recharge).
package com.melot.meshow.kkopen;

import android.content.Context;

public interface IKKOpenFuncCallback {

    void payImplement(Context context, int rechargeType);

    void roomModeChanged(int roomMode);
}
