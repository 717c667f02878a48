package com.brivatia.sunlogin.manager;

import android.content.Context;
import android.util.Log;

import com.brivatia.sunlogin.util.CodecParamUtil;
import com.brivatia.sunlogin.util.CommandLinux;
import com.brivatia.sunlogin.util.ContextHolder;
import com.brivatia.sunlogin.util.LockerUtils;
import com.brivatia.sunlogin.util.OrayControlFactoryUtils;
import com.brivatia.sunlogin.util.RootTools;
import com.brivatia.sunlogin.util.ShellProcess;
import com.brivatia.sunlogin.util.ThreadPoolManage;
import com.brivatia.sunlogin.utils.KnoxUtils;

public class InputAgentManager {
    private static final String TAG = "SunloginClientSDK";
    private static final boolean isCustomDegree = false;

    /**
     * Returns false only when the Knox SDK is supported and the API level, admin and license
     * checks all pass. In every other case, including no Knox support, it returns true.
     */
    public static boolean isSupportIpc(Context context) {
        if (KnoxUtils.isSupportSamsungSdk()) {
            if (KnoxUtils.checkApiLevel() && KnoxUtils.isAdminActive(context)
                    && KnoxUtils.isLicenseActive(context)) {
                Log.i(TAG, "isSupportIpc, result = false");
                return false;
            }
        }
        return true;
    }

    /**
     * True when the setting control type is 1, or when IPC is supported and free root is not. The
     * agent start and kill helpers below do nothing when this is false.
     */
    public static boolean isSupportIpcWithRoot(Context context) {
        return OrayControlFactoryUtils.getSupportSettingControlType(context) == 1
                || (isSupportIpc(context) && !ContextHolder.isSupportFreeRoot());
    }

    /**
     * 根据系统配置决定触摸服务命令行参数
     */
    public static String getInputAgentParam(Context context) {
        boolean forceDegree = CodecParamUtil.isForceDegree(context);
        boolean forceUinput = CodecParamUtil.isForceUinput(context);
        int orientation = CodecParamUtil.getParamDegree(context);
        // Every fragment starts with a space so the result can be appended straight to a command
        // line. For example, a forced degree of 270 with forced uinput gives " -o 270 -c", and
        // nothing forced gives "".
        String orientationParam = "";
        if (forceDegree) {
            switch (orientation) {
                case 90:
                    orientationParam = " -o 90";
                    break;
                case 180:
                    orientationParam = " -o 180";
                    break;
                case 270:
                    orientationParam = " -o 270";
                    break;
                // Any degree other than 90, 180 or 270 is sent as 0.
                case 0:
                default:
                    orientationParam = " -o 0";
                    break;
            }
        }
        String uinputParam = "";
        if (forceUinput) {
            uinputParam = " -c";
        }
        return orientationParam + uinputParam;
    }

    public static void searchAndKillInputAgent(boolean needRoot, Context context) {
        if (isSupportIpcWithRoot(context)) {
            //启动新线程
            ThreadPoolManage.getShortPool().execute(() -> {
                CommandLinux.searchAndKill("orayinput_agent", "liborayinput_agent5.so", needRoot);
                LockerUtils.notifyAll(InputAgentManager.class);
            });
            // Blocks the caller on the same lock object that the worker notifies, with a 1000 ms
            // limit. The kill normally finishes before this returns, but a slow kill does not hold
            // the caller longer than the limit.
            LockerUtils.waitFor(InputAgentManager.class, 1000L);
        }
    }

    public static void runInputAgent(final String command, final boolean needRoot, Context context) {
        if (isSupportIpcWithRoot(context)) {
            //启动新线程
            Log.i(TAG, "run input agent, command=" + command + "needRoot" + needRoot);

            // Runs on the long pool because the command's shell process stays attached for the
            // agent's lifetime.
            ThreadPoolManage.getLongPool().execute(() -> ShellProcess.execCommand(command, needRoot));
        }
    }

    /**
     * 结束输入代理
     */
    public static void killInputAgent(Context context) {
        // Fire-and-forget. The caller does not wait, and the root flag is read from RootTools when
        // the call is made.
        if (isSupportIpcWithRoot(context)) {
            //启动新线程
            ThreadPoolManage.getShortPool().execute(() -> CommandLinux.searchAndKill("orayinput_agent", "liborayinput_agent5.so",
                    RootTools.isRootPermission()));
        }
    }

    /**
     * Same search and kill as killInputAgent, but it runs on the calling thread.
     */
    public static void syncKillInputAgent(Context context) {
        if (isSupportIpcWithRoot(context)) {
            CommandLinux.searchAndKill("orayinput_agent", "liborayinput_agent5.so",
                    RootTools.isRootPermission());
        }
    }
}
