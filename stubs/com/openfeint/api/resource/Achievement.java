// Stand-in for the OpenFeint SDK's achievement: unlock and progress calls are logged and reported
// as successful; no achievement counts as unlocked yet.
package com.openfeint.api.resource;

public class Achievement {

	public abstract static class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);

		public void onFailure(String exceptionMessage) {
			System.out.println("Achievement stand-in: unlock failed: "
					+ exceptionMessage);
		}
	}

	public abstract static class UpdateProgressionCB {
		public abstract void onSuccess(boolean newUnlock);

		public void onFailure(String exceptionMessage) {
			System.out.println("Achievement stand-in: progression failed: "
					+ exceptionMessage);
		}
	}

	/** true once unlocked */
	public boolean isUnlocked = false;

	private String id;

	public Achievement(String id) {
		this.id = id;
	}

	public void unlock(UnlockCB cb) {
		System.out.println("Achievement stand-in: unlock " + id);
		cb.onSuccess(true);
	}

	public void updateProgression(float percent, UpdateProgressionCB cb) {
		System.out.println("Achievement stand-in: progression " + id + " "
				+ percent + "%");
		cb.onSuccess(percent >= 100f);
	}
}
