/*
 * Keeps a connection checked with a heartbeat. Once the service becomes active, a background
 * thread sends an "alivecheck" message every second, and onProcessData both answers a peer's check
 * with "yes" and notes a "yes" reply to our own check. The replied flag is shared between that
 * receive callback and the check thread. After ten rounds without a reply the listener hears
 * onInterrupted once, and the first reply after that brings onRecovered. Deactivation sends a
 * "@bye" message.
 */
package com.obbetia.deservice;

import android.util.Log;

public class SRTDEAliveService extends SRTDEService implements SRTDEService.SRTDEServiceListener,
        Runnable {
    private Thread checkThread = null;
    /**
     * Set by onProcessData when a "yes" arrives and cleared by run before each check, so it tells
     * whether the last check was answered.
     */
    boolean replied = true;
    SRTAliveListener aliveListener = null;
    private String target = null;
    private boolean needCheck = true;
    private boolean interrupted;

    public SRTDEAliveService(SRTAliveListener listener) {
        super("AliveService");
        setListener(this);
        aliveListener = listener;
    }

    public interface SRTAliveListener {
        public void onAlive(String target);

        public void onDead();

        public void onInterrupted();

        public void onRecovered(String target);
    }

    public void disableCheck() {
        needCheck = false;
    }

    public void alivecheck() {
        SRTDEData data = new SRTDEData();
        data.addValue("value", "alivecheck");
        sendData(data.toByteArray());
    }

    private void sendByeBye() {
        SRTDEData data = new SRTDEData();
        data.addValue("value", "@bye");
        sendData(data.toByteArray());
    }

    @Override
    public void onProcessData(String target, byte[] data, int dataLen) {
        SRTDEData inData = new SRTDEData(data, dataLen);
        String value = inData.getStringValue("value");
        if (value != null)
            if (value.equals("alivecheck")) {
                SRTDEData ret = new SRTDEData();
                ret.addValue("value", "yes");
                sendData(target, ret.toByteArray());
            } else if (value.equals("yes"))
                replied = true;
    }

    @Override
    public void onServiceActived(SRTDEService service, String target) {
        System.out.println("Alive Service actived");
        if (aliveListener != null)
            aliveListener.onAlive(target);
        this.target = target;
        // At most one check thread runs, because run sets checkThread back to null when it ends so
        // that a later activation can start a new one. disableCheck only takes effect if it is
        // called before activation.
        if (checkThread == null && needCheck) {
            checkThread = new Thread(this);
            checkThread.start();
        }
    }

    @Override
    public void onServiceDeactived(SRTDEService service, String target) {
        sendByeBye();
    }

    @Override
    public void run() {
        int replyFailCount = 0;
        replied = true;
        interrupted = false;
        while (isActive()) {

            // Example with no replies at all: pass 1 still sees the initial true and keeps the
            // count at 0, passes 2 to 11 count from 1 up to 10, and pass 11 raises onInterrupted,
            // about ten seconds after the last answered check.
            if (!this.replied)
                replyFailCount++;
            else {
                if (interrupted) {
                    if (aliveListener != null) {
                        aliveListener.onRecovered(target);
                    }
                    interrupted = false;
                }
                replyFailCount = 0;
            }
            // The !interrupted test keeps onInterrupted to one call per outage. The flag is set
            // even when there is no listener, so the recovery branch above still resets it.
            if (!interrupted && replyFailCount >= 10) {
                if (aliveListener != null) {
                    Log.e("Alex_Lin", "**Disconnect**|AliveCheck fail");
                    aliveListener.onInterrupted();
                }
                interrupted = true;
            }
            // Cleared before the send, so only a reply that arrives during the following
            // one-second sleep counts for this round.
            replied = false;
            alivecheck();
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
        }
        checkThread = null;
    }

}
