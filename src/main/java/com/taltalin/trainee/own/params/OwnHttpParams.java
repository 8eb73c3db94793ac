/*
 * Builds the parameter maps that the own-module requests send, one static factory per request.
 * Requests made for a signed-in user start from the map returned by the inherited setToken() and
 * add their fields to it. Login and code requests, which run before a token exists, start from an
 * empty HashMap and carry the phone number, the terminal id and, where given, the verify code or
 * access_token instead.
 */
package com.taltalin.trainee.own.params;

import com.tlf.basic.utils.ListUtils;
import com.taltalin.common.bean.params.BaseHttpParams;
import com.taltalin.trainee.own.bean.UserBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OwnHttpParams extends BaseHttpParams {

		public static Map<String, Object> ownUpdatePhoneCode(String phone) {
				Map<String, Object> map = setToken();
				map.put("phone", phone);
				return map;
		}

		public static Map<String, Object> ownValidateCode(String phone, String imei) {
				Map<String, Object> map = new HashMap<>();
				map.put("phone_number", phone);
				map.put("terminal_id", imei);
				return map;
		}

		public static Map<String, Object> bindPhoneValidateCode(String phone, String access_token, String imei) {
				Map<String, Object> map = new HashMap<>();
				map.put("access_token", access_token);
				map.put("phone", phone);
				map.put("terminal_id", imei);
				return map;
		}

		public static Map<String, Object> updatePhone(String phone, String code) {
				Map<String, Object> map = setToken();
				map.put("phone", phone);
				map.put("verify_code", code);
				return map;
		}

		public static Map<String, Object> ownLogin(String phone, String code, String imei) {
				Map<String, Object> map = new HashMap<>();
				map.put("phone_number", phone);
				map.put("verify_code", code);
				map.put("terminal_id", imei);
				return map;
		}

		public static Map<String, Object> wxLogin(String code, String imei) {
				Map<String, Object> map = new HashMap<>();
				map.put("verify_code", code);
				map.put("terminal_id", imei);
				return map;
		}

		public static Map<String, Object> bindPhoneLogin(String phone, String code, String access_token, String imei) {
				Map<String, Object> map = new HashMap<>();
				map.put("access_token", access_token);
				map.put("phone", phone);
				map.put("verify_code", code);
				map.put("terminal_id", imei);
				return map;
		}

		/**
		 * Profile fields are not flat keys: they go into a separate map, which is stored under the
		 * "profile" key of the token map. The result therefore holds the token entries plus one
		 * nested entry.
		 */
		public static Map<String, Object> ownUserInfo(UserBean userBean) {
				Map<String, Object> tokenMap = setToken();
				Map<String, Object> map = new HashMap<>();
				map.put("nick_name", userBean.getNick_name());
				map.put("sex", userBean.getSex());
				map.put("birth", userBean.getBirth());
				map.put("height", userBean.getHeight());
				map.put("career", userBean.getCareer());
				map.put("purpose", userBean.getPurpose());
				map.put("experience", userBean.getExperience());
				tokenMap.put("profile", map);
				return tokenMap;
		}

		public static Map<String, Object> ownFeedback(String content, List<String> list) {
				Map<String, Object> map = setToken();
				map.put("platform", "android");
				map.put("remark", content);
				// The "pictures" key is only added when the list has entries. With an empty list
				// the map holds just platform and remark on top of the token fields.
				if (!ListUtils.isEmpty(list)) {
						map.put("pictures", list);
				}
				return map;
		}

		public static Map<String, Object> token() {
				Map<String, Object> map = setToken();
				return map;
		}
}
