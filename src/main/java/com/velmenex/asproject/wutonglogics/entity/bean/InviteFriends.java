/*
 * Records one invited friend, with the friend id, invite count, score sum, username and time all
 * held as Strings. Objects come either from parse or from Gson, whose @SerializedName keys match
 * the keys parse reads, including the capitalised InviteCount.
 */
package com.velmenex.asproject.wutonglogics.entity.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 邀请好友
 */

public class InviteFriends implements Serializable {
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@SerializedName("id")
	private String id;//好友Id

	public String getInviteCount() {
		return InviteCount;
	}

	public void setInviteCount(String inviteCount) {
		InviteCount = inviteCount;
	}

	@SerializedName("InviteCount")
	private String InviteCount;//邀请好友数量

	public String getScoreSum() {
		return scoreSum;
	}

	public void setScoreSum(String scoreSum) {
		this.scoreSum = scoreSum;
	}

	@SerializedName("scoreSum")
	private String scoreSum;//工分

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	@SerializedName("username")
	private String username;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@SerializedName("time")
	private String time;

	/**
	 * Only username and time are set here; id, InviteCount and scoreSum stay null until their
	 * setters run.
	 */
	public InviteFriends(String username, String time) {
		this.username = username;
		this.time = time;
	}

	public static InviteFriends parse(JSONObject data) throws JSONException {
		// optString returns an empty string for a missing key, so a parsed object never holds
		// null, and a numeric value such as 3 arrives as the text "3".
		InviteFriends inviteFriends = new InviteFriends(data.optString("username"), data.optString("time"));
		inviteFriends.setId(data.optString("id"));
		inviteFriends.setInviteCount(data.optString("InviteCount"));
		inviteFriends.setScoreSum(data.optString("scoreSum"));
		return inviteFriends;
	}
}
