/*
 * Declares, for Retrofit, the HTTP endpoints the app calls for live rooms, member cards and shops,
 * the forum and share circle, the wallet, login and uploads. A caller builds the request body and
 * calls the matching method. For most calls the body is a ready-made String; for uploads, new
 * threads and replies it is an okhttp3 RequestBody. The caller then subscribes to the returned rx
 * Observable and receives a BaseRespose whose type argument is the bean parsed from the reply.
 * Paths are relative, so which server answers depends on the base URL of the Retrofit instance
 * built from this interface. Some paths back several methods, such as index.php?mod=spacecp for
 * four of them, so the server can tell those requests apart only by their bodies.
 */
package com.pelmevex.app111891.api;

import com.pelmevex.app111891.bean.ActCardInfo;
import com.pelmevex.app111891.bean.AdvBean;
import com.pelmevex.app111891.bean.AppUpdateResponseBean;
import com.pelmevex.app111891.bean.Biuhotlist;
import com.pelmevex.app111891.bean.BootBean;
import com.pelmevex.app111891.bean.BuyCardMain;
import com.pelmevex.app111891.bean.CardBuyInfoMain;
import com.pelmevex.app111891.bean.CardInfo;
import com.pelmevex.app111891.bean.CardrightbuyInfo;
import com.pelmevex.app111891.bean.FindBean;
import com.pelmevex.app111891.bean.FiveListMainBean;
import com.pelmevex.app111891.bean.FiveRegistInfo;
import com.pelmevex.app111891.bean.FiveShopInfo;
import com.pelmevex.app111891.bean.FivemainBean;
import com.pelmevex.app111891.bean.LaudManagerReponseBean;
import com.pelmevex.app111891.bean.LikePersonsBean;
import com.pelmevex.app111891.bean.LiveList;
import com.pelmevex.app111891.bean.LiveLoginResBean;
import com.pelmevex.app111891.bean.LiveStartBean;
import com.pelmevex.app111891.bean.LiveTypeResBean;
import com.pelmevex.app111891.bean.MerchantsInfo;
import com.pelmevex.app111891.bean.ModifyAvatarResponseBean;
import com.pelmevex.app111891.bean.NearPersonListBean;
import com.pelmevex.app111891.bean.OrderInfo;
import com.pelmevex.app111891.bean.PostResponseBean;
import com.pelmevex.app111891.bean.PostTypeResponseBean;
import com.pelmevex.app111891.bean.RegisterBean;
import com.pelmevex.app111891.bean.ReplyResponseBean;
import com.pelmevex.app111891.bean.RewardListResponse;
import com.pelmevex.app111891.bean.SuserInfo;
import com.pelmevex.app111891.bean.TopicAdvBean;
import com.pelmevex.app111891.bean.UploadPhotoResponseBean;
import com.pelmevex.app111891.bean.UserFeedbackBean;
import com.pelmevex.app111891.bean.VerificationCode;
import com.pelmevex.app111891.bean.WalletInfo;
import com.pelmevex.app111891.bean.WfxMainBean;
import com.pelmevex.app111891.bean.WfxTopiclistBean;
import com.pelmevex.app111891.bean.WfxTypelistBean;
import com.pelmevex.app111891.bean.WfxpraiseInfo;
import com.pelmevex.app111891.greendao.Entity.UserItem;
import com.pelmevex.app111891.ui.bbs.bean.BbsIndexBean;
import com.pelmevex.app111891.ui.bbs.bean.CollectBean;
import com.pelmevex.app111891.ui.bbs.bean.FollowResBean;
import com.pelmevex.app111891.ui.bbs.bean.HeadLineBean;
import com.pelmevex.app111891.ui.bbs.bean.MyCommentBean;
import com.pelmevex.app111891.ui.bbs.bean.SectionListBean;
import com.pelmevex.app111891.ui.bbs.bean.SelectModuleBean;
import com.pelmevex.app111891.ui.bbs.bean.VideoInfoBean;
import com.pelmevex.app111891.ui.bbs.bean.VideoListBean;
import com.pelmevex.app111891.ui.bbs.bean.WeatherBean;
import com.pelmevex.app111891.ui.manage.bean.PushBean;
import com.pelmevex.app111891.ui.person.bean.MyCollectBean;
import com.pelmevex.app111891.ui.person.bean.MyWalletBean;
import com.pelmevex.app111891.ui.person.bean.NoticeBean;
import com.pelmevex.app111891.ui.person.bean.OtherBiuBean;
import com.pelmevex.app111891.ui.person.bean.OtherThreadBean;
import com.pelmevex.app111891.ui.person.bean.PersonIndexBean;
import com.pelmevex.app111891.ui.wallet.bean.WallTokenbean;
import com.pelmevex.app111891.ui.wallet.bean.WalletOrderInfo;
import com.pelmevex.app111891.ui.wallet.bean.WalltranInfo;
import com.pelmevex.app111891.ui.wallet.bean.Withdrawbean;
import com.pelmevex.common.basebean.BaseRespose;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

/**
 * Retrofit.create turns this interface into a working client, and each method's annotation gives
 * its verb and relative path. Every method returns an rx.Observable, so the RxJava call adapter
 * sends the request only when the Observable is subscribed, and sends it again for each further
 * subscription. Two methods depart from the String-body pattern. getRoomInfo is a GET whose two
 * int arguments are appended to the URL as the roomId and channel query values. getToken is
 * form-encoded: Retrofit URL-encodes each field and leaves out any field passed as null.
 */
public interface ApiService {


    /**
     * Live Method
     *
     * @param jsonString params
     * @return
     */

    @POST("index.php?mod=startup")
    Observable<BaseRespose<LiveStartBean>> getliveDetail(@Body String jsonString);

    /**
     * 直播登录
     *
     * @param jsonString
     * @return
     */
    @POST("channel_user/login")
    Observable<BaseRespose<LiveLoginResBean>> LiveLogin(@Body String jsonString);


    /**
     * 获取直播列表
     *
     * @param jsonString
     * @return
     */
    @POST("index.php?/api/kk/index/roomList")
    Observable<BaseRespose<LiveList>> getLiveList(@Body String jsonString);

    /**
     * 获取直播信息
     *
     * @param roomId
     * @param channel
     * @return
     */
    @GET("meShow/external/getRoomDetail")
    Observable<BaseRespose<LiveList.DataEntity.RoomListEntity>> getRoomInfo(@Query("roomId") int roomId, @Query("channel") int channel);

    /**
     * 直播退出登录
     *
     * @param jsonString
     * @return
     */
    @POST("channel_user/login_out")
    Observable<BaseRespose<Object>> LiveLoginOut(@Body String jsonString);

    /**
     * 获取直播分类
     *
     * @param jsonString
     * @return
     */
    @POST("index.php?/api/kk/index/cataList")
    Observable<BaseRespose<LiveTypeResBean>> getLiveType(@Body String jsonString);


    /**
     * 下拉刷新直播
     *
     * @param jsonString
     * @return
     */
    @POST("index.php?/api/kk/index/recommend_list")
    Observable<BaseRespose<LiveList>> getLiverecommend(@Body String jsonString);

    /**
     * The name does not follow the path: this method reads user/buy_record into CardrightbuyInfo,
     * while getCardBuyInfo below reads user/card_record into BuyCardMain. Pick between them by
     * path and bean rather than by name.
     */
    @POST("index.php?/api/user/buy_record")
    Observable<BaseRespose<CardrightbuyInfo>> getCardCastInfo(@Body String jsonString);

    /**
     * Its reply bean BuyCardMain is not the CardBuyInfoMain that getBuyinfo reads from the shop
     * admin order list. The two purchase lists are therefore parsed into different types and their
     * results cannot be swapped.
     */
    @POST("index.php?/api/user/card_record")
    Observable<BaseRespose<BuyCardMain>> getCardBuyInfo(@Body String jsonString);

    /**
     * Reads card details into CardInfo. ActCard, which posts a code to activate a card, returns a
     * separate ActCardInfo bean, so the two replies need separate handling.
     */
    @POST("index.php?/api/card/info")
    Observable<BaseRespose<CardInfo>> getFiveCardData(@Body String jsonString);

    /**
     * Posts to the bare api/index path of the card and shop section, so the body string alone
     * selects what comes back; the reply is parsed into FivemainBean.
     */
    @POST("index.php?/api/index")
    Observable<BaseRespose<FivemainBean>> getFiveMainData(@Body String jsonString);

    /**
     * The path carries no identifier, so the shop whose details are wanted must be named inside
     * the body string.
     */
    @POST("index.php?/api/shop/detail")
    Observable<BaseRespose<FiveShopInfo>> getShopinfo(@Body String jsonString);

    /**
     * Shares the FiveListMainBean reply type with getLevelList, so one parsing and display path
     * can take either the shop list or the level2 list.
     */
    @POST("index.php?/api/shop/get_list")
    Observable<BaseRespose<FiveListMainBean>> getShoplist(@Body String jsonString);

    /**
     * The payload type is Object, so whatever data the server returns is not mapped to a bean, and
     * callers can act only on the BaseRespose wrapper around it.
     */
    @POST("index.php?/api/shop/praise")
    Observable<BaseRespose<Object>> toPrise(@Body String jsonString);

    /**
     * Differs from getShoplist only in its path, get_level2_list instead of get_list. Both replies
     * use FiveListMainBean.
     */
    @POST("index.php?/api/shop/get_level2_list")
    Observable<BaseRespose<FiveListMainBean>> getLevelList(@Body String jsonString);

    /**
     * Like toPrise, this returns an untyped Object payload, so the outcome can be read only from
     * the wrapper. OrderInfo comes from getOrder, not from this call.
     */
    @POST("index.php?/api/user/cardcreate")
    Observable<BaseRespose<Object>> openCard(@Body String jsonString);

    // 创建订单
    @POST("index.php?/api/user/createOrder")
    Observable<BaseRespose<OrderInfo>> getOrder(@Body String jsonString);


    /**
     * the API for get home page getbbsdata list  data
     *
     * @param reqBody request params
     * @return
     */
    @POST("index.php?mod=forumindex")
    Observable<BaseRespose<BbsIndexBean>> getBbsCommunityDetail(@Body String reqBody);

    /**
     * @param reqBody request params
     * @return
     */
    @POST("index.php?mod=homelist")
    Observable<BaseRespose<BootBean>> getHomeList(@Body String reqBody);

    /**
     * 首页头条
     * @param reqBody
     * @return
     */
    @POST("index.php?/api/article/head")
    Observable<BaseRespose<HeadLineBean>> indexHead(@Body String reqBody);

    /**
     * 首页关注列表
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=focuslist")
    Observable<BaseRespose<BbsIndexBean>> indexFocus(@Body String reqBody);

    /**
     * 获取分区列表数据
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=forumdisplay")
    Observable<BaseRespose<SectionListBean>> getSectionListDetail(@Body String reqBody);

    /**
     * The path has no index.php prefix, so Retrofit resolves it directly under the base URL's
     * path. The same holds for the other bare paths such as first_start, client_update_warn and
     * advertClickStats. Such calls only succeed against a server that serves those names at that
     * level.
     */
    @POST("push_umeng")
    Observable<BaseRespose<Object>> push(@Body String reqBody);

    /**
     * First of the video calls; lists come back as VideoListBean, while a single item comes from
     * videoinfo through the article detail path.
     */
    @POST("index.php?/api/video/index/get_list")
    Observable<BaseRespose<VideoListBean>> videolist(@Body String reqBody);

    /**
     * Comments on a video through article/comment2. It returns CollectBean, the same bean as
     * videoLike, deleteThread, collectThread and likeThread, so one reply handler can serve all of
     * them.
     */
    @POST("index.php?/api/article/comment2")
    Observable<BaseRespose<CollectBean>> videoComment(@Body String reqBody);

    /**
     * Despite the video name, this reads from article/detail; the reply is mapped into
     * VideoInfoBean.
     */
    @POST("index.php?/api/article/detail")
    Observable<BaseRespose<VideoInfoBean>> videoinfo(@Body String reqBody);

    /**
     * Likes through article/dolike. The reply type CollectBean matches videoComment and the thread
     * collect and like calls.
     */
    @POST("index.php?/api/article/dolike")
    Observable<BaseRespose<CollectBean>> videoLike(@Body String reqBody);

    /**
     * Takes an okhttp3 RequestBody instead of a String, so the caller sets the content type and
     * builds any multipart parts itself, and Retrofit sends it without conversion. The reply is
     * UploadPhotoResponseBean, the same bean as both photo uploads.
     */
    @POST("index.php?/api/common/upload_video")
    Observable<BaseRespose<UploadPhotoResponseBean>> uploadVideoDetail(@Body RequestBody reqBody);

    //个人顿悟
    @POST("index.php?mod=spacecp")
    Observable<BaseRespose<Object>> saveUserData(@Body String reqBody);

    /**
     * 设置用户头像
     *
     * @param reqBody request params
     * @return
     */
    @POST("index.php?mod=avatar")
    Observable<BaseRespose<ModifyAvatarResponseBean>> saveUserHead(@Body String reqBody);

    /**
     * 验证码
     *
     * @param reqBody request params
     * @return
     */
    @POST("index.php?mod=verifycode")
    Observable<BaseRespose<VerificationCode>> getCodeDetail(@Body String reqBody);
    //提交个人顿悟
    @POST("index.php?mod=spacecp")
    Observable<BaseRespose<BaseRespose>> saveUserDatum(@Body String reqBody);
    //创建服务用户
    @POST("api/dev/register")
    Observable<BaseRespose<WalletInfo>> openWallet(@Body String reqBody);

    /**
     * 搜索附近的人
     *
     * @param reqBody request params
     * @return
     */
    @POST("index.php?mod=lbs")
    Observable<BaseRespose<NearPersonListBean>> getNearPersonDetail(@Body String reqBody);

    /**
     * 更新我关注的列表信息
     *
     * @param reqBody request params
     * @return
     */
    @POST("index.php?mod=personal_mail")
    Observable<BaseRespose<NearPersonListBean>> getAttentionDetail(@Body String reqBody);

    /**
     * 添加应用
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=index")
    Observable<BaseRespose<SelectModuleBean>> getModuleDetail(@Body String reqBody);

    /**
     * 获取广告位数据
     *
     * @param reqBody
     * @return
     */
    @POST("GetLuanch_Advert")
    Observable<BaseRespose<AdvBean>> getLoadDetail(@Body String reqBody);

    /**
     * 获取小时报闪屏
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=bootstart4")
    Observable<BaseRespose<BootBean>> getbootDetail(@Body String reqBody);

    /**
     * 更新banner和主题信息
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=getCircleTopicInvolcount")
    Observable<BaseRespose<TopicAdvBean>> getTopicDetail(@Body String reqBody);

    /**
     * 重设密码
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=spacecp")
    Observable<BaseRespose<BaseRespose>> modifyPassword(@Body String reqBody);

    /**
     * 获取验证码 包含找回密码、绑定手机、修改绑定手机等验证码
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=verifycode")
    Observable<BaseRespose<BaseRespose>> getCodeWithBinding(@Body String reqBody);

    /*********************************
     *  wallet
     *********************************/

    @FormUrlEncoded
    @POST("oauth/token")
    Observable<BaseRespose<WallTokenbean>> getToken(@Field("username") String username,
                                                    @Field("password") String password,
                                                    @Field("grant_type") String grant_type,
                                                    @Field("client_id") String client_id,
                                                    @Field("client_secret") String client_secret
    );

    // wallet api	获取验证码
    @POST("api/dev/getverify")
    Observable<BaseRespose<WallTokenbean>> getWallVcode(@Body String reqBody);

    // wallet api	校验验证码
    @POST("api/dev/checkverify")
    Observable<BaseRespose<Object>> checkWallVcode(@Body String reqBody);
    //oauth2	获取用户信息
    @POST("api/dev/getaccount")
    Observable<BaseRespose<WalletInfo>> getWalletinfo(@Body String reqBody);
    //wallet api	 用户账单 账单类型 1=正常交易(umerge,reward除外) 2=赞赏类账单(仅包含umerge,reward类)
    @POST("api/dev/transaction")
    Observable<BaseRespose<List<WalltranInfo>>> getTransaction(@Body String reqBody);
    //oauth2	设置支付密码
    @POST("api/dev/modifypaypwd")
    Observable<BaseRespose<Object>> modifyPaypwd(@Body String reqBody);
    //oauth2	修改预留手机号
    @POST("api/dev/modifyphone")
    Observable<BaseRespose<WalletInfo>> modifyPayPhone(@Body String reqBody);
    //oauth2	绑定、 解绑设备
    @POST("api/dev/binding")
    Observable<BaseRespose<WalletInfo>> bindingWallet(@Body String reqBody);
    //oauth2	设置/ 修改/ 删除第三方账号
    @POST("api/dev/modifythirdpayaccount")
    Observable<BaseRespose<WalletInfo>> modifyWaccount(@Body String reqBody);

    // wallet api	提现
    @POST("api/dev/withdrawapply")
    Observable<BaseRespose<Withdrawbean>> walletWithdraw(@Body String reqBody);

    // wallet api	充值 获取订单
    @POST("api/dev/precharge")
    Observable<BaseRespose<WalletOrderInfo>> wallerGetorder(@Body String reqBody);

    // wallet api	打赏
    @POST("api/dev/reward")
    Observable<BaseRespose<Object>> wallerExcept(@Body String reqBody);
    // wallet api	支付
    @POST("api/dev/consume")
    Observable<BaseRespose<Object>> walletCast(@Body String reqBody);
    /**
     * 注册接口
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=register")
    Observable<BaseRespose<RegisterBean>> getRegisterDetail(@Body String reqBody);

    /**
     * 登录接口
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=login")
    Observable<BaseRespose<UserItem>> getLoginDetail(@Body String reqBody);

    /**
     * Login through member_internet. It returns UserItem, the same entity as getLoginDetail, so
     * the code that stores a logged-in user can be shared across login routes.
     */
    @POST("index.php?mod=member_internet")
    Observable<BaseRespose<UserItem>> qqLoginData(@Body String reqBody);

    /**
     * Posts to wechatcheck and returns UserItem like the other logins. Nothing in this interface
     * enforces an order between this call and wxRegisterData.
     */
    @POST("index.php?mod=wechatcheck")
    Observable<BaseRespose<UserItem>> wxLoginData(@Body String reqBody);

    /**
     * Posts to wechatlogin despite the Register in its name, and returns the same UserItem as the
     * other login calls.
     */
    @POST("index.php?mod=wechatlogin")
    Observable<BaseRespose<UserItem>> wxRegisterData(@Body String reqBody);
    /*******
     * found  start
     ********/
    /**
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=discovery")
    Observable<BaseRespose<FindBean>> getFindData(@Body String reqBody);

    /*****
     * post  start
     ********/
    @POST("index.php?mod=get_postinfo")
    Observable<BaseRespose<PostTypeResponseBean>> getPostType(@Body String reqBody);

    /**
     * Creates a forum thread from a caller-built RequestBody, so text and attachments travel in
     * one body. Share circle posts go through postDetail instead, which takes a String body but
     * returns the same PostResponseBean.
     */
    @POST("index.php?mod=newthread")
    Observable<BaseRespose<PostResponseBean>> postRequest(@Body RequestBody reqBody);

    /**
     * The payload is typed as Object, so the data for editing a post arrives with no bean mapping
     * and must be read out of the untyped value.
     */
    @POST("index.php?mod=get_editpost")
    Observable<BaseRespose<Object>> getEditPostInfo(@Body String reqBody);

    /**
     * Reads PC-side messages into NoticeBean, with any paging or filtering carried in the body
     * string.
     */
    @POST("index.php?mod=get_pc_message")
    Observable<BaseRespose<NoticeBean>> getPcMessage(@Body String reqBody);

    /**
     * 帖子详情
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=thread_others")
    Observable<BaseRespose<OtherThreadBean>> getThreadInfoDetail(@Body String reqBody);

    /**
     * 查看用户详情
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?/api/sharecircle/post/get_posts_by_uid")
    Observable<BaseRespose<OtherBiuBean>> getBiuInfoDetail(@Body String reqBody);

    /**
     * 加入黑名单
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=blacklist")
    Observable<BaseRespose<Object>> getBlack(@Body String reqBody);

    /**
     * 取消黑名单
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=blackfriend")
    Observable<BaseRespose<Object>> beBlack(@Body String reqBody);

    /**
     * 关注
     *
     * @param reqBody request params
     * @return
     */
    @POST("index.php?mod=follow_friend")
    Observable<BaseRespose<Object>> attentionDetail(@Body String reqBody);

    /**
     * 打赏
     *
     * @param reqBody
     * @return
     */
    @POST("index.php?mod=reward")
    Observable<BaseRespose<Object>> except(@Body String reqBody);
    // 删除帖子的接口
    @POST("index.php?mod=deletethread")
    Observable<BaseRespose<CollectBean>> deleteThread(@Body String reqBody);
    // 话题首页
    @POST("index.php?/api/sharecircle/topic/get_topic_index/")
    Observable<BaseRespose<WfxMainBean>> getWfxDetail(@Body String reqBody);
    //积分接口
    @POST("index.php?mod=my_wallet")
    Observable<BaseRespose<MyWalletBean>> myPonit(@Body String reqBody);
    //消除礼物推送状态
    @POST("index.php?mod=like_push")
    Observable<BaseRespose<LaudManagerReponseBean>> laudPushStateManager(@Body String reqBody);

    // [常用接口]热门话题查询
    @POST("index.php?/api/sharecircle/topic/topic_list")
    Observable<BaseRespose<WfxTypelistBean>> getWfxTypeDetail(@Body String reqBody);

    //获取话题详情(普通接口)
    @POST("index.php?/api/sharecircle/topic/get_topic_detail")
    Observable<BaseRespose<WfxTopiclistBean>> getWfxTopicDetail(@Body String reqBody);

    //点赞
    @POST("index.php?/api/sharecircle/post/like_kh/")
    Observable<BaseRespose<WfxpraiseInfo>> praiseRequest(@Body String reqBody);

    //点赞列表
    @POST("index.php?/api/sharecircle/post/post_like_users")
    Observable<BaseRespose<LikePersonsBean>> likesRequest(@Body String reqBody);

    //话题点赞列表
    @POST("index.php?/api/sharecircle/topic/topic_part_users")
    Observable<BaseRespose<LikePersonsBean>> topicLikesRequest(@Body String reqBody);

    //获取订单列表
    @POST("index.php?/shopadmin/index/orderlist")
    Observable<BaseRespose<CardBuyInfoMain>> getBuyinfo(@Body String reqBody);

    // 回复动态编译
    @POST("index.php?mod=newreply")
    Observable<BaseRespose<ReplyResponseBean>> replyRequest(@Body RequestBody reqBody);

    // 随机搜索话题
    @POST("index.php?/api/sharecircle/topic/get_topic_by_name/")
    Observable<BaseRespose<WfxTypelistBean>> getSearchDetail(@Body String reqBody);

    // 进入话题
    @POST("index.php?mod=focus")
    Observable<BaseRespose<FollowResBean>> requestFollow(@Body String reqBody);

    // 浅扫-设置分区模块
    @POST("index.php?mod=topicadmin  ")
    Observable<BaseRespose<FollowResBean>> moveBbs(@Body String reqBody);

    // 获取浅扫分区模块信息
    @POST("index.php?mod=pool_option  ")
    Observable<BaseRespose<PushBean>> poolOption(@Body String reqBody);


    // 总汇接口
    @POST("index.php?/api/sharecircle/post/get_posts_by_uid")
    Observable<BaseRespose<WfxMainBean>> getMyBiuDetail(@Body String reqBody);

    // 发帖细节
    @POST("index.php?/api/sharecircle/post/sendpost")
    Observable<BaseRespose<PostResponseBean>> postDetail(@Body String reqBody);

    // 微动态评论
    @POST("index.php?/api/sharecircle/comment/send_comment")
    Observable<BaseRespose<WfxpraiseInfo>> toReplayRequest(@Body String reqBody);

    // 热门接口
    @POST("index.php?/api/sharecircle/post/post_hot")
    Observable<BaseRespose<Biuhotlist>> hotMoreRequest(@Body String reqBody);

    // 删除微动态
    @POST("index.php?/api/sharecircle/post/delete_post")
    Observable<BaseRespose<Object>> todelete(@Body String reqBody);


    // 我的喜欢
    @POST("index.php?mod=my.like")
    Observable<BaseRespose<MyCommentBean>> getPersonMyLike(@Body String reqBody);

    // 我的评论
    @POST("index.php?mod=my.comment")
    Observable<BaseRespose<MyCommentBean>> getPersonMyComment(@Body String reqBody);


    // 我的浏览
    @POST("index.php?mod=my_tracks")
    Observable<BaseRespose<MyCollectBean>> myCollection(@Body String reqBody);

    //发现
    @POST("index.php?mod=my.my")
    Observable<BaseRespose<PersonIndexBean>> getPersonIndexDetail(@Body String reqBody);

    // 首次登录请求
    @POST("first_start")
    Observable<BaseRespose<Object>> firstStart(@Body String reqBody);

    // app更新接口
    @POST("client_update_warn")
    Observable<BaseRespose<AppUpdateResponseBean>> appUpdate(@Body String reqBody);

    // umeng注册
    @POST("index.php?mod=devicemanage&action=register")
    Observable<BaseRespose<Object>> uMengRegister(@Body String reqBody);

    // umeng取消注册
    @POST("index.php?mod=devicemanage&action=unregister")
    Observable<BaseRespose<Object>> uMengUnregister(@Body String reqBody);

    /**
     * 帖子里点击 用户喜欢列表
     */
    @POST("index.php?mod=community_like_users")
    Observable<BaseRespose<LikePersonsBean>> bbsLikesRequest(@Body String reqBody);

    /**
     * 聚合列表 点击 用户喜欢列表
     */
    @POST("index.php?/api/article/community_like_users")
    Observable<BaseRespose<LikePersonsBean>> getJuheList(@Body String reqBody);

    /**
     * 收藏 帖子
     */
    @POST("index.php?mod=spacecp")
    Observable<BaseRespose<CollectBean>> collectThread(@Body String reqBody);

    /**
     * 点赞 帖子
     */
    @POST("index.php?mod=praisethread")
    Observable<BaseRespose<CollectBean>> likeThread(@Body String reqBody);

    /**
     * 搜索帖子
     */
    @POST("index.php?mod=search")
    Observable<BaseRespose<BbsIndexBean>> searchThread(@Body String reqBody);

    /**
     * 发表图片
     */
    @POST("index.php?mod=upload_400")
    Observable<BaseRespose<UploadPhotoResponseBean>> uploadPhoto(@Body RequestBody reqBody);

    /**
     * 发帖--上传图片
     */
    @POST("index.php?/api/sharecircle/post/post_upload_imgs")
    Observable<BaseRespose<UploadPhotoResponseBean>> uploadPhotoDetail(@Body RequestBody reqBody);

    /**
     * 打赏点赞列表
     */
    @POST("index.php?mod=reward_list")
    Observable<BaseRespose<RewardListResponse>> getRewarList(@Body String reqBody);

    /**
     * 反馈
     */
    @POST("mod/common/act/common/do/get_third_feedback")
    Observable<BaseRespose<UserFeedbackBean>> getFeedbackQequest(@Body String reqBody);

    /**
     * 发送数据给服务器用于统计推广数量
     */
    @POST("advertClickStats")
    Observable<BaseRespose<Object>> sendGuangGaoNum(@Body String reqBody);

    /**
     * 获取附近天气
     */
    @POST("weather/weather_index_3")
    Observable<BaseRespose<WeatherBean>> weather(@Body String reqBody);

    /***********   5qz***********/
//    权限获取用户信息
    @POST("index.php?/shopadmin/index/password")
    Observable<BaseRespose<SuserInfo>> FiveEdpwd(@Body String reqBody);

    /*************physical start  ************/
//显卡激活
    @POST("index.php?/api/user/code")
    Observable<BaseRespose<ActCardInfo>> ActCard(@Body String reqBody);

    /**
     * 提交浏览纪录
     */
    @POST("index.php?/shopadmin/index/record")
    Observable<BaseRespose<Object>> Recode(@Body String reqBody);

    /**
     * 获取商家登录信息
     */
    @POST("index.php?/shopadmin/index/login")
    Observable<BaseRespose<MerchantsInfo>> fiveLogin(@Body String reqBody);
    /**
     * 获取商家登录信息
     */
    @POST("index.php?/shopadmin/index/info")
    Observable<BaseRespose<FiveRegistInfo>> QueryLevel(@Body String reqBody);

}
