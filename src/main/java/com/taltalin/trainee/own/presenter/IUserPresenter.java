/*
 * Actions a user screen can ask of its presenter: requesting verification codes, phone and Wechat
 * login and binding, phone change, logout, profile update, feedback, cards, fitness data and
 * messages. Every method returns void, so any results have to reach the screen some other way than
 * a return value.
 */
package com.taltalin.trainee.own.presenter;

import com.tlf.basic.photoview.galleryfinal.model.PhotoInfo;
import com.taltalin.trainee.own.bean.UserBean;
import com.taltalin.trainee.own.ui.view.BindWechatView;

import java.util.List;

public interface IUserPresenter {

		void getCode(String phone, String access_token, int type);

		void login(String number, String code);

		void wxLogin(String wxCode);

		void bindPhone(String access_token, String number, String code);

		void getUpdatePhoneCode(String phone);

		void updatePhone(String phone, String code);

		void logout();

		void quiesceLogout();

		void updateUserInfo(UserBean userBean, String updateUserAvatarPath);

		void feedback(String content, List<PhotoInfo> list);

		void getUserCard();

		void getFitnessData();

		void unBindWechat(BindWechatView bindWechatView);

		void bindWechat(BindWechatView bindWechatView, String code);

		void useCard(int card_id);

		void getMessage();
}
