// Stand-in for the Google Analytics v2 GAServiceManager: remembers the dispatch period, dispatches nothing.
package com.google.analytics.tracking.android;

public class GAServiceManager {

	private static GAServiceManager instance;

	private int iDispatchPeriod = 1800;

	public static GAServiceManager getInstance() {
		if (instance == null) {
			instance = new GAServiceManager();
		}
		return instance;
	}

	public void setDispatchPeriod(int dispatchPeriodInSeconds) {
		iDispatchPeriod = dispatchPeriodInSeconds;
	}
}
