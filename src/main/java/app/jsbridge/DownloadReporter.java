/*
 * Turns download and install events into key-value maps and hands them to JsBridge's callH5 as
 * onDownState, onDownProgress or onInstallState. One lazily created instance is shared.
 * reportDownload builds its payload from the state code, and reportInstall sends the package name
 * with its code.
 */
package app.jsbridge;

import app.util.Logger;

import java.util.HashMap;
import java.util.Map;

import app.model.DownloadInfo;

public class DownloadReporter {

	private static DownloadReporter instance = null;

	public static DownloadReporter getInstance() {
		// Both creation and return happen under the class lock, so concurrent first calls get the
		// same instance.
		synchronized (DownloadReporter.class) {
			if (instance == null) {
				instance = new DownloadReporter();
			}

			return instance;
		}
	}

	//下载状态: 1、2、3 传入 DownloadInfo(3 时 msg 为包名), 4 为出错(游戏id, 错误信息), 6 为下载进度
	public void reportDownload(int downloadState, Object... downloadParams) {
		DownloadInfo downloadInfo = null;
		String gameId = "0";
		String msg = "";
		Map<String, Object> map = new HashMap<String, Object>();
		String callback = "onDownState";
		switch (downloadState) {
			case 1:
			case 2:
			case 3:
				// States 1 to 3 expect a DownloadInfo first; any other type throws
				// ClassCastException, and null fails at the log call.
				downloadInfo = (DownloadInfo) downloadParams[0];
				Logger.debug("Download", "游戏id:"+downloadInfo.getGame_id()+",下载状态:" + downloadState);

				gameId = downloadInfo.getGame_id();
				break;
			case 4:
				String game_id = String.valueOf(downloadParams[0]);
				String state = String.valueOf(downloadParams[1]);
				Logger.debug("Download", "游戏id:"+game_id+",下载出错:" + downloadState);

				msg = state;
				gameId = game_id;
				JsBridge.getInstance().showToast();
				break;
			case 6:
				gameId = String.valueOf(downloadParams[0]);
				// Sizes must arrive boxed as Long; an Integer throws ClassCastException.
				long currentSize = (Long) downloadParams[1];
				long totalSize = (Long) downloadParams[2];
				String progress = String.valueOf(downloadParams[3]);
                Logger.debug("Download", "游戏id:"+gameId+",当前下载大小:" + currentSize+",总大小："+totalSize);

				callback = "onDownProgress";
				map.put("gameid", gameId);
				map.put("curSize", currentSize);
				//总大小和下载花费时间
				map.put("totalSize",  totalSize);
				map.put("spent",progress);

				JsBridge.getInstance().callH5(callback, map);
				// Returning here keeps the state/msg map below from also being sent; unknown codes
				// send nothing.
				return;
			default:
				return;
		}

		map.put("gameid", gameId);
		map.put("state", downloadState);

		// Only state 3 reads downloadInfo here; state 4 sends its error text, and states 1 and 2
		// send an empty msg.
		if(downloadState == 3){
			map.put("msg", downloadInfo.getPage_name());
		}else{
			map.put("msg", msg);
		}


		JsBridge.getInstance().callH5(callback, map);
	}

	public void reportInstall(int installCode, Object... downloadParams) {
		String pagename = String.valueOf(downloadParams[0]);


		// Any code other than 1 is logged as an uninstall, though the code is sent unchanged.
		Logger.debug("Download", "pageName:"+pagename+","+ (installCode==1?"安装成功":"卸载成功"));

		Map<String, Object> map = new HashMap<String, Object>();
		map.put("gameid", pagename);
		map.put("installcode", installCode);

		JsBridge.getInstance().callH5("onInstallState",  map);
	}

}
