/*
 * Schedules video and image downloads so that at most four worker threads run at once, while extra
 * tasks wait in a first-in, first-out queue. A task enters through addTask(Context, VideoInfo)
 * after a storage permission grant, or through addImgTask. Each path stores the DownloadInfo and
 * then, under downloadWorkThreadCheckLock, either starts a worker or queues the task.
 * getDownloadTaskThread picks the worker class from the video type and gives it a callback. When a
 * worker finishes or fails, taskFinished or taskFailed removes it from taskThreadMap and starts
 * the queue head. deleteTask and cancelTask reuse taskFinished to free the slot.
 */
package com.vallanex.sniffing.download;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.vallanex.sniffing.DownloadInit;
import com.vallanex.sniffing.bean.DownloadInfo;
import com.vallanex.sniffing.bean.EventBusMessage;
import com.vallanex.sniffing.bean.VideoInfo;
import com.vallanex.sniffing.db.table.DBDownloadHelper;
import com.vallanex.sniffing.service.DownloadService;
import com.vallanex.sniffing.utils.SPUtils;
import com.vallanex.sniffing.utils.ToastUtil;
import com.vallanex.sniffing.utils.UUIDUtil;

import java.io.File;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class DownloadManager {
    /**
     * Tasks waiting for a free slot; taskFinished and taskFailed take them from the head, so
     * queued tasks start in arrival order.
     */
    private LinkedBlockingQueue<DownloadInfo> downloadInfoLinkedBlockingQueue=new LinkedBlockingQueue<>();
    //通过同步集合保存线程
    private Hashtable<String,Thread> taskThreadMap=new Hashtable<>();
    /**
     * Makes the size check on taskThreadMap and the queue update one step; without it, two callers
     * could both see three running threads and start a fifth.
     */
    private ReentrantLock downloadWorkThreadCheckLock=new ReentrantLock();

    //添加任务
    public void addTask(final Context context,VideoInfo videoInfo){
        // On denial the task is dropped and only the do-not-ask-again flag is logged; everything
        // else happens in onGranted.
        XXPermissions.with(context).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean b) {
                DownloadService.startDownloadForegroundService(DownloadInit.globalContext);

                // Duplicates are detected by URL alone: any stored row stops the add, and the
                // toast tells the user whether it is complete or still running.
                DownloadInfo oriDownloadInfo = DBDownloadHelper.getInstance().getDownloadInfoByUrl(videoInfo.getUrl());
                if (oriDownloadInfo != null){
                    if (oriDownloadInfo.getStatus().equals("complete")){
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(context,"任务已下载完成，不用重新下载了哦~");
                            }
                        });
                    }else{
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showToast(context,"该任务正在下载中");
                            }
                        });
                    }
                    return;
                }

                // The type later picks the worker class. It is normal by default and m3u8 for an
                // m3u8 format. vv is tested second, so a URL containing %%% overrides m3u8.
                String videoType="normal";
                if (ObjectUtils.isNotEmpty(videoInfo.getVideoFormat()) && "m3u8".equals(videoInfo.getVideoFormat().getName())){
                    videoType="m3u8";
                }
                if (videoInfo.getUrl().contains("%%%")){
                    videoType="vv";
                }
                // The suffix comes from the format name when one exists. Otherwise URLs with
                // either marker tested below become mp4, and the rest go through parseSuffix, e.g.
                // .../clip.mp4?t=1 gives mp4.
                String realSuffix = "";
                if (ObjectUtils.isNotEmpty(videoInfo.getVideoFormat())){
                    realSuffix=videoInfo.getVideoFormat().getName();
                }else{
                    if (videoInfo.getUrl().contains("sns-video-") || videoInfo.getUrl().contains("ixigua.com")){
                        realSuffix="mp4";
                    }else{
                        realSuffix=parseSuffix(videoInfo.getUrl());
                    }
                }

                // Each task gets a fresh UUID as its taskId, which keys both the database row and
                // taskThreadMap.
                DownloadInfo downloadInfo = new DownloadInfo(UUIDUtil.genUUID(),videoInfo.getFileName(),videoType,realSuffix,videoInfo.getUrl(),videoInfo.getSourcePageUrl(),videoInfo.getSourcePageTitle(),videoInfo.getSize());

                // Segment data is copied only for m3u8 tasks, the only type whose worker is
                // M3u8DownloadTaskThread.
                if (ObjectUtils.isNotEmpty(videoInfo.getVideoFormat()) && "m3u8".equals(videoInfo.getVideoFormat().getName())){
                    downloadInfo.setTsFrag(videoInfo.getTsFrag());
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(context,"下载任务添加成功");
                    }
                });

                Log.e("lxy_test_url",videoInfo.getUrl());
                addTask(downloadInfo);
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                LogUtils.d(doNotAskAgain);
            }
        });

    }

    /**
     * Returns the text after the first dot of the last path segment, ignoring any query. Examples:
     * ".../c.mp4?x=1" and ".../c.mp4?from=/a" give "mp4"; ".../video" and ".../video?x=1" give
     * "video"; ".../a.b.mp4" gives "b". Any exception returns the whole fileUrl.
     */
    public static String parseSuffix(String fileUrl) {
        String result = "";
        try {
            Pattern p = Pattern.compile("\\S*[?]\\S*");
            Matcher matcher = p.matcher(fileUrl);
            String[] strs = fileUrl.split("\\?")[0].split("/");
            String str = strs[strs.length - 1];
            // The pattern matches whenever the URL has a question mark, but str was cut before the
            // first question mark at the line above, so both branches read the same text.
            if (matcher.find()) { // 判断是否带有参数
                String[] split = str.split("\\?");// 分割问号，取前面部分
                if (ObjectUtils.isEmpty(split)){
                    return null;
                }
                String[] names = split[0].split("\\."); // 按 . 来分割，获取后缀
                result = names.length == 1 ? names[0] : names[1];
            } else {
                if (str.split("\\.").length==1){
                    result = str.split("\\.")[0];
                    return result;
                }
                result = str.split("\\.")[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A null fileUrl makes matcher throw, so null in gives null out.
            return fileUrl;
        }
        return result;
    }

    //添加任务
    public void addTask(DownloadInfo downloadInfo){
        //开启下载服务
        DownloadService.startDownloadForegroundService(DownloadInit.globalContext);
        //保存到db
        DBDownloadHelper.getInstance().addOrUpdate(downloadInfo);
        //加锁，暂时下载线程受限制
        downloadWorkThreadCheckLock.lock();
        // The row is saved before the slot check, so even a queued task is already visible to the
        // URL check in addTask(Context, VideoInfo).
        try {
            //下载线程 小于最大同时下载数
            if (taskThreadMap.size()<4) {
                // With three running, this task becomes the fourth; with four running, it is
                // queued until taskFinished or taskFailed frees a slot.
                Thread downloadTaskThread = getDownloadTaskThread(downloadInfo);
                //保存下载任务
                taskThreadMap.put(downloadInfo.getTaskId(), downloadTaskThread);
                //开始下载
                downloadTaskThread.start();
            } else {
                //放入任务等待队列
                downloadInfoLinkedBlockingQueue.add(downloadInfo);
            }
        }finally {
            // Unlocking in finally releases the lock even if creating or starting the worker
            // throws.
            downloadWorkThreadCheckLock.unlock();
        }

    }

    //添加任务
    public void addImgTask( List<String> imgUrls){
        //开启下载服务
        DownloadService.startDownloadForegroundService(DownloadInit.globalContext);

        // All URLs are joined into one string, each followed by %%%, e.g. [a, b] gives a%%%b%%%;
        // an empty list gives an empty URL.
        StringBuilder stringBuilder=new StringBuilder();
        for(String imgUrl:imgUrls){
            stringBuilder.append(imgUrl);
            stringBuilder.append("%%%");
        }
        // Type img selects ImgDownloadTaskThread. This path skips the URL duplicate check used by
        // addTask(Context, VideoInfo).
        DownloadInfo downloadInfo = new DownloadInfo(UUIDUtil.genUUID(),"","img","img",stringBuilder.toString(),"","",0L);

        // 保存到db
        DBDownloadHelper.getInstance().addOrUpdate(downloadInfo);
        //加锁，暂时下载线程受限制
        downloadWorkThreadCheckLock.lock();
        try {
            //下载线程 小于最大同时下载数
            if (taskThreadMap.size()<4) {
                Thread downloadTaskThread = getDownloadTaskThread(downloadInfo);
                //保存下载任务
                taskThreadMap.put(downloadInfo.getTaskId(), downloadTaskThread);
                //开始下载
                downloadTaskThread.start();
            } else {
                //放入任务等待队列
                downloadInfoLinkedBlockingQueue.add(downloadInfo);
            }
        }finally {
            downloadWorkThreadCheckLock.unlock();
        }

    }

    //下载线程回调
    public interface  IDownloadCall{
        /**
         * Each worker receives an instance built in getDownloadTaskThread and bound to its own
         * DownloadInfo.
         */
        void taskFinished();
        void taskFailed();
    }

    //实现下载线程回调  并且实例化下载线程
    private Thread getDownloadTaskThread(DownloadInfo downloadInfo) {
        // The callbacks capture this task's DownloadInfo, so the state the worker wrote into it is
        // what gets stored.
        IDownloadCall downloadCall = new IDownloadCall() {
            @Override
            public void taskFailed() {
                // The failed state is saved first, then taskFailed frees the slot and starts the
                // next queued task.
                DBDownloadHelper.getInstance().addOrUpdate(downloadInfo);
                DownloadManager.this.taskFailed(downloadInfo.getTaskId());
            }

            @Override
            public void taskFinished() {
                // The slot is freed and the next task started before this file is finalised.
                DownloadManager.this.taskFinished(downloadInfo.getTaskId(),"下载完成");
                File file=new File(downloadInfo.getFileSavePath());
                String md5Before=FileUtils.getFileMD5ToString(file);
                // Writes a fixed prefix plus the task id into the saved file; the MD5 is logged
                // before and after this write.
                FileTools.writeToFile(file,"123456"+downloadInfo.getTaskId(),true);
                LogUtils.d(md5Before+"\n"+ FileUtils.getFileMD5ToString(file));
                downloadInfo.setUpdateTime(new Date().toLocaleString());
                // The complete status is what addTask(Context, VideoInfo) reads to say the task is
                // already done, and event 1101 is posted only after it is stored.
                downloadInfo.setStatus("complete");
                DBDownloadHelper.getInstance().addOrUpdate(downloadInfo);
                EventBus.getDefault().post(new EventBusMessage(1101));
            }
        };

        //确保下载目录存在
        File saveDir=null;
        // A failure to create the directory is only printed; the worker is still created.
        try {
            saveDir = new File(SPUtils.getSavePath());
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Types other than m3u8, img and vv, including normal, fall back to
        // NormalFileDownloadTaskThread.
        if("m3u8".equals(downloadInfo.getVideoType())){
            return new M3u8DownloadTaskThread(downloadInfo,downloadCall);
        }else if("img".equals(downloadInfo.getVideoType())){
            return new ImgDownloadTaskThread(downloadInfo,downloadCall);
        }else if ("vv".equals(downloadInfo.getVideoType())){
            return new VVTaskThread(downloadInfo,downloadCall);
        }else{
            return new NormalFileDownloadTaskThread(downloadInfo,downloadCall);
        }
    }


    /**
     * Database rows are kept. Because the map is emptied, later callbacks from the interrupted
     * workers stop at the containsKey checks and start nothing.
     */
    public void deleteAllTask(){
        downloadWorkThreadCheckLock.lock();
        try {
            downloadInfoLinkedBlockingQueue.clear();
            Iterator<Thread> taskThreadIter = taskThreadMap.values().iterator();
            while(taskThreadIter.hasNext()){
                Thread thread = taskThreadIter.next();
                try{
                    thread.interrupt();
                }catch(Exception e){
                    Log.d("DownloadManager","线程已中止, Pass");
                }
            }
            taskThreadMap.clear();
        }finally {
            downloadWorkThreadCheckLock.unlock();
        }
    }

    public void deleteTask(String taskId){
        //移出等待队列
        for (DownloadInfo info : downloadInfoLinkedBlockingQueue) {
            // The LinkedBlockingQueue iterator is weakly consistent, so removing during this loop
            // throws no ConcurrentModificationException.
            if (info.getTaskId().equals(taskId)) downloadInfoLinkedBlockingQueue.remove(info);
        }
        try{
            // A task that was only queued has no thread, so get returns null, interrupt throws
            // NullPointerException and the catch absorbs it.
            Thread thread = taskThreadMap.get(taskId);
            if(thread instanceof M3u8DownloadTaskThread){
                ((M3u8DownloadTaskThread)thread).interruptM3U8Thread();
            }
            thread.interrupt();
        }catch(Exception e){
            Log.d("DownloadManager","线程已中止, Pass");
        }
        // After the row is deleted, taskFinished frees the slot and shows the message; for a task
        // that was only queued it returns early, so no toast appears.
        DBDownloadHelper.getInstance().delete(taskId);
        //开启下一个任务
        taskFinished(taskId,"删除成功");
    }

    /**
     * Works like deleteTask, but keeps the database row and passes an empty message, so
     * taskFinished shows no toast.
     */
    public void cancelTask(String taskId){
        //移出等待队列
        for (DownloadInfo info : downloadInfoLinkedBlockingQueue) {
            if (info.getTaskId().equals(taskId)) downloadInfoLinkedBlockingQueue.remove(info);
        }
        try{
            Thread thread = taskThreadMap.get(taskId);
            if(thread instanceof M3u8DownloadTaskThread){
                ((M3u8DownloadTaskThread)thread).interruptM3U8Thread();
            }
            thread.interrupt();
        }catch(Exception e){
            Log.d("DownloadManager","线程已中止, Pass");
        }
        //开启下一个任务
        taskFinished(taskId,"");
    }

    /**
     * Called from the worker callback and from deleteTask and cancelTask. The containsKey check
     * makes a second call for the same id do nothing, so one task never frees two slots.
     */
    public void taskFinished(String taskId,String msg){


        downloadWorkThreadCheckLock.lock();

        try{
            if(!taskThreadMap.containsKey(taskId)){
                return;
            }
            //移除完成的线程
            taskThreadMap.remove(taskId);

            //进行下个任务
            if (!downloadInfoLinkedBlockingQueue.isEmpty()) {
                //轮到下一个线程下载
                DownloadInfo downloadInfo = downloadInfoLinkedBlockingQueue.remove();
                // The queue head replaces the finished thread while the lock is still held, so no
                // more than four workers ever run.
                Thread downloadTaskThread = getDownloadTaskThread(downloadInfo);
                //保存下载任务
                taskThreadMap.put(downloadInfo.getTaskId(), downloadTaskThread);
                //开始下载
                downloadTaskThread.start();
            }

            // An empty or blank message, as cancelTask passes, skips the toast.
            if(StringUtils.isNotBlank(msg)){
                //提示任务完成
                ToastUtil.showToast(DownloadInit.globalContext,msg);
            }


        }finally {
            downloadWorkThreadCheckLock.unlock();
        }


    }

    /**
     * Unlike taskFinished, this also interrupts the failed worker and never shows a toast.
     */
    public void taskFailed(String taskId){
        downloadWorkThreadCheckLock.lock();

        try{
            if(!taskThreadMap.containsKey(taskId)){
                return;
            }
            // Removing returns the thread to interrupt; an m3u8 worker also gets
            // interruptM3U8Thread first.
            Thread taskThread = taskThreadMap.remove(taskId);
            try{
                if(taskThread instanceof M3u8DownloadTaskThread){
                    ((M3u8DownloadTaskThread)taskThread).interruptM3U8Thread();
                }
                taskThread.interrupt();
            }catch(Exception e){
                Log.d("DownloadManager","线程已中止, Pass");
            }
            //开启下一个任务
            if (!downloadInfoLinkedBlockingQueue.isEmpty()) {
                //轮到下一个线程下载
                DownloadInfo downloadInfo = downloadInfoLinkedBlockingQueue.remove();
                // Refills the freed slot from the queue head, as taskFinished does.
                Thread downloadTaskThread = getDownloadTaskThread(downloadInfo);
                //保存下载任务
                taskThreadMap.put(downloadInfo.getTaskId(), downloadTaskThread);
                //开始下载
                downloadTaskThread.start();
            }

        }finally {
            downloadWorkThreadCheckLock.unlock();
        }
    }



}
