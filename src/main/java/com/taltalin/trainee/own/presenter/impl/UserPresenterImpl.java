/*
 * Presenter for the user screens. Each method starts a request through the user interactor and, in
 * the reply callback, saves the result locally and calls back the view this instance was built
 * with. MultipleCallback handlers receive a KProgressHUD and dismiss it themselves. This matters
 * most for feedback with pictures, where bucket info, STS credentials, OSS upload and the final
 * feedback request run strictly one after another inside nested callbacks. The signed-in user is
 * kept in BaseApplication.user and written back through saveUserInfo.
 */
package com.taltalin.trainee.own.presenter.impl;

import android.content.Context;

import com.tlf.basic.photoview.galleryfinal.model.PhotoInfo;
import com.tlf.basic.uikit.kprogresshud.KProgressHUD;
import com.tlf.basic.utils.ListUtils;
import com.tlf.basic.utils.StringUtils;
import com.tlf.basic.utils.ToastUtils;
import com.tlf.basic.utils.io.FileUtils;
import com.taltalin.common.backcall.FeedbackBackCall;
import com.taltalin.sdk.bean.ALiYunInfo;
import com.taltalin.sdk.bean.UserMessage;
import com.taltalin.sdk.db.ICardSQL;
import com.taltalin.sdk.db.impl.CardSQLImpl;
import com.taltalin.sdk.interfaces.ISDKInterfaces;
import com.taltalin.sdk.interfaces.impl.SDKInterfacesImpl;
import com.taltalin.support.http.DialogCallback;
import com.taltalin.support.http.MultipleCallback;
import com.taltalin.support.http.ResultCallback;
import com.taltalin.support.utils.ALiYunUtils;
import com.taltalin.support.utils.FastjsonUtils;
import com.taltalin.support.utils.PictureUtils;
import com.taltalin.trainee.R;
import com.taltalin.trainee.health.bean.MyEventBusInfo;
import com.taltalin.trainee.main.ui.BaseApplication;
import com.taltalin.trainee.own.bean.CardBean;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.interactor.IDataInitInteractor;
import com.taltalin.trainee.own.interactor.IUserInteractor;
import com.taltalin.trainee.own.interactor.impl.DataInitInteractorImpl;
import com.taltalin.trainee.own.interactor.impl.UserInteractorImpl;
import com.taltalin.trainee.own.presenter.IUserPresenter;
import com.taltalin.trainee.own.ui.view.BindWechatView;
import com.taltalin.trainee.own.ui.view.CardView;
import com.taltalin.trainee.own.ui.view.FeedbackView;
import com.taltalin.trainee.own.ui.view.LoginView;
import com.taltalin.trainee.own.ui.view.OwnView;
import com.taltalin.trainee.own.ui.view.UserInfoView;
import com.taltalin.trainee.schedule.interactor.IScheduleInteractor;
import com.taltalin.trainee.schedule.interactor.impl.ScheduleInteractorImpl;
import com.taltalin.trainee.schedule.parse.ScheduleListParse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class UserPresenterImpl implements IUserPresenter {
		private Context mContext;

		private IUserInteractor userInteractor;
		private IDataInitInteractor dataInitInteractor;
		private IScheduleInteractor scheduleInteractor;
		private ICardSQL cardSQL;
		private ISDKInterfaces sdkInterfaces;

		/**
		 * Only one view field is set, by the constructor that takes that view, and the others stay
		 * null. A method must therefore be used from a presenter built with the view its callback
		 * calls; for example, the code and login methods call loginView.
		 */
		private OwnView ownView;
		private LoginView loginView;
		private FeedbackView feedbackView;
		private UserInfoView userInfoView;
		private CardView cardView;


		/**
		 * Every constructor runs init first, so the interactors, the SDK interface and the card
		 * store exist before any request method runs. initActionData is run on the data-init
		 * interactor during construction.
		 */
		public void init(Context mContext) {
				this.mContext = mContext;
				userInteractor = new UserInteractorImpl(mContext);
				this.dataInitInteractor = new DataInitInteractorImpl(mContext);
				this.scheduleInteractor = new ScheduleInteractorImpl();
				this.dataInitInteractor.initActionData();
				this.sdkInterfaces = new SDKInterfacesImpl(mContext);
				this.cardSQL = new CardSQLImpl();
				this.dataInitInteractor.initActionData();
		}

		public UserPresenterImpl(Context mContext) {
				init(mContext);
		}

		public UserPresenterImpl(Context mContext, LoginView loginView) {
				init(mContext);
				this.loginView = loginView;
		}

		public UserPresenterImpl(Context mContext, OwnView ownView) {
				init(mContext);
				this.ownView = ownView;
		}

		public UserPresenterImpl(Context mContext, UserInfoView userInfoView) {
				init(mContext);
				this.userInfoView = userInfoView;
		}

		public UserPresenterImpl(Context mContext, CardView cardView) {
				init(mContext);
				this.cardView = cardView;
		}

		public UserPresenterImpl(Context mContext, FeedbackView feedbackView) {
				init(mContext);
				this.feedbackView = feedbackView;
		}

		@Override
		public void getUpdatePhoneCode(String phoone) {
				// On success it shows the code-sent toast and starts the interactor's timer on
				// loginView with 180. The empty onError replaces the inherited handler, so a
				// failed request shows nothing from this method.
				userInteractor.getUpdatePhoneCode(phoone, new DialogCallback(mContext) {
						@Override
						public void onCusResponse(String response) {
								ToastUtils.show(mContext, R.string.own_code_succeed);
								userInteractor.scheduleTimer(loginView, 180);
						}

						@Override
						public void onError(Call call, Exception e) {
						}
				});
		}

		@Override
		public void getCode(String phone, String access_token, int type) {
				// Takes the same success path as getUpdatePhoneCode, but sends the access token
				// and type as well, and a failure keeps DialogCallback's own onError.
				userInteractor.getCode(phone, access_token, type, new DialogCallback(mContext) {
						@Override
						public void onCusResponse(String response) {
								ToastUtils.show(mContext, R.string.own_code_succeed);
								userInteractor.scheduleTimer(loginView, 180);
						}
				});
		}

		@Override
		public void login(String phone, String code) {
				userInteractor.login(phone, code, new MultipleCallback(mContext) {
						@Override
						public void onCusResponse(String response, KProgressHUD hud) {
								// parseUserInfo can yield null; in that case nothing is saved, the
								// view is not told, and only the hud is dismissed. On success the
								// user is saved before loginSucceed is called.
								UserBean userBean = userInteractor.parseUserInfo(response);
								if (userBean != null) {
										userInteractor.saveUserInfo(userBean);
										loginView.loginSucceed();
										hud.dismiss();
								} else {
										hud.dismiss();
								}
						}
				});
		}

		@Override
		public void wxLogin(String wxCode) {
				userInteractor.wxLogin(wxCode, new MultipleCallback(mContext) {
						@Override
						public void onCusResponse(String response, KProgressHUD hud) {
								// An empty or missing "profile" value sends the flow to phone
								// binding: the hud is closed and the view gets the returned
								// access_token and the same wxCode. Otherwise the response is
								// parsed, saved and reported as in login.
								String keyResult = FastjsonUtils.getKeyResult(response, "profile");
								if (StringUtils.isEmpty(keyResult)) {
										hud.dismiss();
										loginView.bindPhone(FastjsonUtils.getKeyResult(response, "access_token"), wxCode);
								} else {
										UserBean userBean = userInteractor.parseUserInfo(response);
										userInteractor.saveUserInfo(userBean);
										loginView.loginSucceed();
										hud.dismiss();
								}
						}
				});
		}

		@Override
		public void bindPhone(final String access_token, final String phone, String code) {
				userInteractor.bindPhone(phone, code, access_token, new MultipleCallback(mContext) {
						@Override
						public void onCusResponse(String response, KProgressHUD hud) {
								// The parsed user takes the access_token and phone passed to this
								// method rather than what the response holds. The hud is dismissed
								// whether or not parsing succeeded.
								UserBean userBean = userInteractor.parseUserInfo(response);
								if (userBean != null) {
										userBean.setAccess_token(access_token);
										userBean.setPhone(phone.toString());
										userInteractor.saveUserInfo(userBean);
										loginView.loginSucceed();
								}
								hud.dismiss();
						}
				});
		}

		@Override
		public void updatePhone(String phone, String code) {
				userInteractor.updatePhone(phone, code, new DialogCallback(mContext) {
						@Override
						public void onCusResponse(String response) {
								// Sets the new phone on the shared BaseApplication.user and saves
								// that same object, so the in-memory user and the stored copy both
								// carry the new number.
								BaseApplication.user.setPhone(phone);
								userInteractor.saveUserInfo(BaseApplication.user);
								loginView.updatePhone();
						}
				});
		}

		@Override
		public void logout() {
				userInteractor.logout(new DialogCallback(mContext) {
						@Override
						public void onCusResponse(String response) {
								// Local user data is deleted only after the logout request
								// succeeds.
								userInteractor.logoutDeleteUserInfo();
								ownView.logoutView();
						}
				});
		}

		@Override
		public void quiesceLogout() {
				// Starts the logout request without handling its reply and deletes the local user
				// data right away, without waiting for the response.
				userInteractor.quiesceLogout(new ResultCallback(mContext) {
						@Override
						public void onCusResponse(String response) {
						}
				});
				userInteractor.logoutDeleteUserInfo();
		}


		@Override
		public void updateUserInfo(UserBean userBean, final String updateUserAvatarPath) {

				// The profile is sent first, and the avatar is uploaded only after that succeeds.
				// In the upload branch the same hud is handed on to uploadingUserAvatar, which
				// dismisses it.
				userInteractor.updateUserInfo(userBean, new MultipleCallback(mContext) {
						@Override
						public void onCusResponse(String response, KProgressHUD hud) {
								// 有头像路径时先上传头像，否则直接完成
								if (StringUtils.isEmpty(updateUserAvatarPath)) {
										hud.dismiss();
										userInfoView.updateUserInfo();
								} else {
										uploadingUserAvatar(hud, updateUserAvatarPath);
								}
						}
				});
		}

		@Override
		public void feedback(final String content, List<PhotoInfo> list) {
				// 如果 没有 图片，则直接 发送反馈 内容
				if (ListUtils.isEmpty(list)) {
						// With no pictures, the feedback goes out with an empty list and skips the
						// upload steps.
						userInteractor.feedback(content, new ArrayList<String>(), new MultipleCallback(mContext) {
								@Override
								public void onCusResponse(String response, KProgressHUD hud) {
										feedbackView.success();
										hud.dismiss();
								}
						});

				} else {// 如果 存在 图片，则 先获取 阿里云服务器 信息后，上传图片至阿里云服务器，得到图片路径返回，保存至服务器中.
						// Pictures are compressed here, before any request starts. pisList holds
						// the compressed file paths, which are used both for the upload and for
						// the deletion at the end.
						final List<String> pisList = getPicList(list);

						// aLiYunInfo is filled by the nested callbacks in two steps: bucket,
						// region and dir first, then key id, secret and STS token. It is complete
						// only when the upload starts.
						final ALiYunInfo aLiYunInfo = new ALiYunInfo();
						// 获取 bucket
						userInteractor.getBucketInfo(new MultipleCallback(mContext) {
								@Override
								public void onCusResponse(String response, KProgressHUD hud) {
										// 设置获取到的 bucket 信息.
										String bucket = FastjsonUtils.getKeyResult(response, "bucket");
										// The "bucket" value is itself read again as JSON to get
										// its bucket, region and dir fields.
										aLiYunInfo.setBucket(FastjsonUtils.getKeyResult(bucket, "bucket"));
										aLiYunInfo.setRegion(FastjsonUtils.getKeyResult(bucket, "region"));
										aLiYunInfo.setDir(FastjsonUtils.getKeyResult(bucket, "dir"));
										//获取 sts
										userInteractor.getStsCredentials(new MultipleCallback(mContext, hud, false) {
												@Override
												public void onCusResponse(String response, KProgressHUD hud) {
														// The credentials arrive only after the bucket step
														// has filled its part, so the upload below runs with
														// both parts set. The outer hud is passed into this
														// MultipleCallback and the final one.
														aLiYunInfo.setKey_id(FastjsonUtils.getKeyResult(response, "key_id"));
														aLiYunInfo.setKey_secret(FastjsonUtils.getKeyResult(response, "key_secret"));
														aLiYunInfo.setSts_token(FastjsonUtils.getKeyResult(response, "sts_token"));
														// 阿里云服务器 初始化
														ALiYunUtils.aLiYunUploadFeedback(aLiYunInfo, mContext);
														// 上传图片至阿里云服务器
														ALiYunUtils.ossUploadFeedack(pisList, new FeedbackBackCall() {
																@Override
																public void updodingListener(List<String> upList) {
																		// 把得到的服务器 图片地址，反馈出来.
																		userInteractor.feedback(content, upList, new MultipleCallback(mContext, hud, true) {
																				@Override
																				public void onCusResponse(String response, KProgressHUD hud) {
																						// Once the server accepts the feedback, the
																						// compressed copies listed in pisList are deleted.
																						// An IOException stops the loop at that file, but
																						// success is still reported and the hud dismissed.
																						try {
																								for (String str : pisList) {
																										File file = new File(str);
																										FileUtils.forceDelete(file);
																								}
																						} catch (IOException e) {
																								e.printStackTrace();
																						}
																						feedbackView.success();
																						hud.dismiss();
																				}
																		});
																}
														});
												}
										});

								}
						});
				}
		}

		/**
		 * 先进行图片压缩，再返回数据.
		 */
		private List<String> getPicList(List<PhotoInfo> mPhotoList) {
				// Each photo is compressed to a target path made by PictureUtils.createTargetPath,
				// and the path that compressImage returns is kept, in input order.
				List<String> pathList = new ArrayList<>();
				for (int i = 0; i < mPhotoList.size(); i++) {
						String compressPath = PictureUtils.compressImage(mPhotoList.get(i).getPhotoPath(), PictureUtils.createTargetPath(mContext, mPhotoList.get(i).getPhotoPath()));
						pathList.add(compressPath);
				}
				return pathList;
		}

		@Override
		public void getUserCard() {
				userInteractor.getUserCard(new ResultCallback(mContext) {
						@Override
						public void onCusResponse(String response) {
								// The cards under "course_cards" are stored through cardSQL first.
								// The view then receives what getComparatorCard reads back, not
								// the parsed list itself.
								List<CardBean> all = FastjsonUtils.parseToObjectList(FastjsonUtils.getKeyResult(response, "course_cards"), CardBean.class);
								cardSQL.save(all);
								cardView.getCard(cardSQL.getComparatorCard());
						}
				});
		}

		@Override
		public void getFitnessData() {
				// Delegates straight to the SDK interface; no view is notified here.
				sdkInterfaces.getFitnessData();
		}

		@Override
		public void unBindWechat(final BindWechatView bindWechatView) {
				userInteractor.unBindWechat(new DialogCallback(mContext) {
						@Override
						public void onCusResponse(String response) {
								bindWechatView.unBind();
						}
				});
		}

		@Override
		public void bindWechat(final BindWechatView bindWechatView, String code) {
				userInteractor.bindWechat(new DialogCallback(mContext) {
						@Override
						public void onCusResponse(String response) {
								bindWechatView.bind();
						}
				},code);
		}

		@Override
		public void useCard(int card_id) {
				userInteractor.useCard(card_id, new DialogCallback(mContext) {
						@Override
						public void onCusResponse(String response) {
								// Passes the "qrcode" value of the response to the view.
								cardView.useCard(FastjsonUtils.getKeyResult(response, "qrcode"));
						}
				});
		}

		@Override
		public void getMessage() {
				userInteractor.getMessage(new ResultCallback(mContext) {
						@Override
						public void onCusResponse(String response) {
								// Each message is stamped with the current user's my_id and saved
								// one by one. The event with type "get_message" and the list is
								// posted on the default EventBus only when the parsed list is not
								// empty.
								String messages = FastjsonUtils.getKeyResult(response, "messages");
								List<UserMessage> userMessages = FastjsonUtils.parseToObjectList(messages, UserMessage.class);
								if(!ListUtils.isEmpty(userMessages)) {
										for (UserMessage userMessage : userMessages) {
												userMessage.setMy_id(BaseApplication.user.getMy_id());
												userMessage.save();
										}
										MyEventBusInfo info = new MyEventBusInfo();
										info.setType("get_message");
										info.setObj(userMessages);
										EventBus.getDefault().post(info);
								}
						}
				});
		}

		/**
		 * 上传 用户头像
		 */
		public void uploadingUserAvatar(final KProgressHUD hud, String updateUserAvatarPath) {
				userInteractor.uploadingUserAvatar(hud, updateUserAvatarPath, new MultipleCallback(mContext, hud, true) {
						@Override
						public void onCusResponse(String response, KProgressHUD hud) {
								// The avatar address handed to the view is built from a fixed
								// endpoint plus the current user's access token, not read from the
								// upload response.
								hud.dismiss();
								String imageNameBean = "https://api.example:4000/users/get_avatar?access_token=" + BaseApplication.user.getAccess_token();
								userInfoView.uploadingUserAvatar(imageNameBean);
						}
				});
		}

		/**
		 * App数据的初始化
		 */
		private void initAppData(KProgressHUD hud) {
				// 获取 课表.
				getAllClassSchedule(hud);
		}

		/**
		 * 获取课表
		 */
		public void getAllClassSchedule(KProgressHUD hud) {
				userInteractor.getAllClassSchedule(new MultipleCallback(mContext, hud,true) {
						@Override
						public void onCusResponse(String response, KProgressHUD hud) {
								// The "class_schedules" list is handed to the schedule
								// interactor's async save. The hud is then closed and login
								// success is reported to loginView.
								List<ScheduleListParse> all = FastjsonUtils.parseToObjectList(FastjsonUtils.getKeyResult(response, "class_schedules"), ScheduleListParse.class);
								scheduleInteractor.saveAsyncAllClassSchedule(all);
								hud.dismiss();
								loginView.loginSucceed();
						}
				});
		}
}
