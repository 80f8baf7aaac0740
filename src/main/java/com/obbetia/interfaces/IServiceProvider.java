package com.obbetia.interfaces;

public interface IServiceProvider {
	/**
	 * Callbacks for the listener given to search(). onNewSP gets service info, while onConnected
	 * and onRecovered get a service id.
	 */
	interface IServiceListener{
		void onNewSP(String service_info);
		void onConnected(String service_id);
		void onRecovered(String service_id);
		void onDisconnected();
		void onInterrupted();
	}
	
	/**
	 * 
	 * @param timeout the timeout ms when if no result in searching, it auto give up, if use default value, set timeout as zero.
	 * @param continuous true-start service continuously, false-start service at will. 
	 * @param listener
	 */
	void search(int timeout, boolean continuous, IServiceListener listener);

	/**
	 * 
	 * @return if has connected, return the id(it's unique) of the service, otherwise, empty
	 */
    String getConnectedDevice();
    
    /**
     * @param param include name, ip and port, for example: ios:192.168.1.2:1234, android:192.168.1.1:1234
     * @param timeout  wait for each try's answer, ms
     * @param retryTimes reconnect times
     */
    void connect(String param, int timeout, int retryTimes);
    
    /**
     * After this, getConnectedDevice() is documented to return empty.
     */
    void disconnect();
    
    /**
     * Sub-services reached through this provider.
     */
    public IPlayerService getPlayerService();
    
    public IInputService getInputService();
    
}
