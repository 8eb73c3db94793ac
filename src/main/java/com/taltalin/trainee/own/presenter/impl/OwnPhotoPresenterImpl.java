/*
 * Turns the locally stored weight records into photo entries for display. It reads every
 * WeightRecords row through LitePal and keeps only the rows that have at least one photo.
 */
package com.taltalin.trainee.own.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.taltalin.sdk.bean.WeightRecords;
import com.taltalin.trainee.health.utils.HealthDateUtils;
import com.taltalin.trainee.own.bean.MyPhotoInfo;
import com.taltalin.trainee.own.presenter.IOwnPhotoPresenter;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class OwnPhotoPresenterImpl implements IOwnPhotoPresenter {
		private Context mContext;

		public void init(Context mContext) {
				this.mContext = mContext;
		}

		public OwnPhotoPresenterImpl(Context mContext) {
				init(mContext);
		}

		@Override
		public List<MyPhotoInfo> getMyPhotoData() {
				List<MyPhotoInfo> datas = new ArrayList<>();
				List<WeightRecords> all = DataSupport.findAll(WeightRecords.class);
				for (WeightRecords weightRecords : all) {
						String front_photo = weightRecords.getFront_photo();
						String side_photo = weightRecords.getSide_photo();
						// A record with neither a front nor a side photo is skipped, so the result
						// can be shorter than the table. A record with only a front photo yields
						// an entry whose profile picture stays unset.
						if (TextUtils.isEmpty(front_photo) && TextUtils.isEmpty(side_photo)) {
								continue;
						}
						MyPhotoInfo info = new MyPhotoInfo();
						// The record date is split into year, month and day through
						// HealthDateUtils, and entries keep the order that findAll returns.
						info.setYear(HealthDateUtils.getYearFormDate(weightRecords.getDate()));
						info.setMonth(HealthDateUtils.getMonthFormDate(weightRecords.getDate()));
						info.setDay(HealthDateUtils.getDayFormDate(weightRecords.getDate()));
						if (!TextUtils.isEmpty(front_photo)) {
								info.setFrontPic(front_photo);
						}
						if (!TextUtils.isEmpty(side_photo)) {
								info.setProfilePic(side_photo);
						}
						datas.add(info);
				}
				return datas;
		}
}
