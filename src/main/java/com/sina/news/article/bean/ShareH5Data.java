/*
 * Holds share settings for an H5 page: four int fields named after share targets, plus an optional
 * nested SupportMeta block with the button image, title, counters, animation images and a hide
 * flag. Every member is a plain getter or setter. Nothing here validates, derives or links values,
 * so any limits on them come from whoever fills the object.
 */
package com.sina.news.article.bean;

public class ShareH5Data {

	private int weibo;
	private int weixin;
	private int friends;
	private int qq;
	/**
	 * Null until setSupportMeta is called, so callers of getSupportMeta must handle a missing
	 * block.
	 */
	private SupportMeta supportMeta;

	public static class SupportMeta {
		private String buttonPic;
		private int total;
		private String title;
		/**
		 * Independent of total; nothing here keeps current within the range of total.
		 */
		private int current;
		private String dayAnimatePic;// 点赞成功时的动态图
		private String nightAnimatePic;// 点赞成功时的动态图
		/**
		 * Starts at 1 rather than 0, so an instance whose source never sets hide reports 1.
		 */
		private int hide = 1;

		public int getHide() {
			return hide;
		}

		public void setHide(int hide) {
			this.hide = hide;
		}

		public String getButtonPic() {
			return buttonPic;
		}

		public void setButtonPic(String buttonPic) {
			this.buttonPic = buttonPic;
		}

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public int getCurrent() {
			return current;
		}

		public void setCurrent(int current) {
			this.current = current;
		}

		public String getDayAnimatePic() {
			return dayAnimatePic;
		}

		public void setDayAnimatePic(String dayAnimatePic) {
			this.dayAnimatePic = dayAnimatePic;
		}

		public String getNightAnimatePic() {
			return nightAnimatePic;
		}

		public void setNightAnimatePic(String nightAnimatePic) {
			this.nightAnimatePic = nightAnimatePic;
		}
	}

	public SupportMeta getSupportMeta() {
		return supportMeta;
	}

	public void setSupportMeta(SupportMeta supportMeta) {
		this.supportMeta = supportMeta;
	}

	public void setWeibo(int weibo) {
		this.weibo = weibo;
	}

	public void setWeixin(int weixin) {
		this.weixin = weixin;
	}

	public void setFriends(int friends) {
		this.friends = friends;
	}

	public void setQq(int qq) {
		this.qq = qq;
	}

	public int getWeibo() {
		return weibo;
	}

	public int getWeixin() {
		return weixin;
	}

	public int getFriends() {
		return friends;
	}

	public int getQq() {
		return qq;
	}
}
