/*
 * Each method sends its string parameter to its own endpoint on Api.getDefault(3) and passes the
 * result through RxHelper.handleResult. Nothing is sent until the caller subscribes to the
 * returned Observable.
 */
package com.pelmevex.app111891.ui.biu.model;

import com.pelmevex.app111891.api.Api;
import com.pelmevex.app111891.bean.WfxMainBean;
import com.pelmevex.app111891.bean.WfxTopiclistBean;
import com.pelmevex.app111891.bean.WfxpraiseInfo;
import com.pelmevex.app111891.ui.biu.contract.BiuNewsetContract;
import com.pelmevex.common.baserx.RxHelper;

import rx.Observable;

/**
 * @描述 BIU-最新页面
 */
public class BiuNewestModel  implements BiuNewsetContract.Model{

    @Override
    public Observable<WfxMainBean> getWfxListDetail(String param) {
        return Api.getDefault(3).
                getWfxDetail(param).compose(RxHelper.<WfxMainBean>handleResult());
    }

    /**
     * Praise and reply use different endpoints but both yield WfxpraiseInfo, so callers handle
     * both results with the same bean.
     */
    @Override
    public Observable<WfxpraiseInfo> getPraiseRequest(String param) {
        return Api.getDefault(3).
                praiseRequest(param).compose(RxHelper.<WfxpraiseInfo>handleResult());
    }

    @Override
    public Observable<WfxpraiseInfo> toReplay(String param) {
        return Api.getDefault(3).
                toReplayRequest(param).compose(RxHelper.<WfxpraiseInfo>handleResult());
    }

    @Override
    public Observable<WfxTopiclistBean> getWftTopicDetail(String param) {
        return Api.getDefault(3).
                getWfxTopicDetail(param).compose(RxHelper.<WfxTopiclistBean>handleResult());
    }
}
