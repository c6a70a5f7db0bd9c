package com.vallanex.vm.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * ffmpeg argument arrays (starting with "ffmpeg") for the de-duplication edits. Each reads its
 * input file(s) and writes out, overwriting it; the audio is kept unless the edit changes it.
 */
public class FFCmdTool {
    private static String[] cmd(String... args) {
        List<String> list = new ArrayList<>(Arrays.asList("ffmpeg", "-y"));
        list.addAll(Arrays.asList(args));
        return list.toArray(new String[0]);
    }

    /** Re-encodes the video through filter (a -vf chain), copying the audio. */
    private static String[] filter(String in, String filter, String out) {
        return cmd("-i", in, "-vf", filter, "-c:a", "copy", out);
    }

    private static String[] encode(String in, String preset, String crf, String out) {
        return cmd("-i", in, "-c:v", "libx264", "-preset", preset, "-crf", crf, "-c:a", "copy", out);
    }

    /** Re-encodes: fast mode (quickest, smaller file). */
    public static String[] videoFast(String in, String out) {
        return encode(in, "ultrafast", "26", out);
    }

    /** Re-encodes: medium mode. */
    public static String[] videoMedium(String in, String out) {
        return encode(in, "medium", "23", out);
    }

    /** Re-encodes: slow mode (best picture). */
    public static String[] videoSlow(String in, String out) {
        return encode(in, "slow", "18", out);
    }

    /** Plays first then second (second scaled to the first's size); a clip without sound plays silence. */
    public static String[] concatVideo2(String first, String second, String out) {
        String a = ",aresample=44100,aformat=channel_layouts=stereo";
        return cmd("-i", first, "-i", second, "-filter_complex",
                "[1:v][0:v]scale2ref[v1][v0];[v0]setsar=1,fps=30[a0];[v1]setsar=1,fps=30[b0];" + sound(first, 0) + a
                        + "[a1];" + sound(second, 1) + a + "[b1];[a0][a1][b0][b1]concat=n=2:v=1:a=1[v][a]",
                "-map", "[v]", "-map", "[a]", out);
    }

    /** The sound of input i as a filter source: its own track, or silence as long as the clip. */
    private static String sound(String in, int i) {
        return CommonUtils.hasAudio(in) ? "[" + i + ":a]anull" : "aevalsrc=0:d=" + CommonUtils.getLocalVideoDuration(in) / 1000f;
    }

    /**
     * Blurs the box (video pixels; cut at the frame's edges) from start to end (ms; the whole video
     * when end <= start).
     */
    public static String[] removeWaterMark(String in, int x, int y, int w, int h, int start, int end, String out) {
        String when = end > start ? ":enable='between(t," + start / 1000f + "," + end / 1000f + ")'" : "";
        return cmd("-i", in, "-filter_complex", "[0:v]crop='min(" + w + ",iw-" + x + ")':'min(" + h + ",ih-" + y + ")':" + x + ":" + y
                + ",boxblur='min(w,h)/5':2:'min(cw,ch)/5':2[m];[0:v][m]overlay=" + x + ":" + y + when + "[v]",
                "-map", "[v]", "-map", "0:a?", "-c:a", "copy", out);
    }

    /**
     * Mixes the music (looped) under the video's own sound, or makes it the only sound of a video
     * without one, for duration (e.g. "00:00:12.500").
     */
    public static String[] videoAddBgm(String in, String bgm, String duration, String out) {
        return cmd("-i", in, "-stream_loop", "-1", "-i", bgm, "-filter_complex",
                (CommonUtils.hasAudio(in) ? "[0:a][1:a]amix=inputs=2:duration=first" : "[1:a]anull") + "[a]",
                "-map", "0:v", "-map", "[a]", "-c:v", "copy", "-t", duration, out);
    }

    /** Mirrors the picture left-right (horizontal) or upside down. */
    public static String[] flipVideo(String in, String out, boolean horizontal) {
        return filter(in, horizontal ? "hflip" : "vflip", out);
    }

    /** Black and white. */
    public static String[] blackWhiteVideo(String in, String out) {
        return filter(in, "hue=s=0", out);
    }

    public static String[] sharpenVideo(String in, String out) {
        return filter(in, "unsharp=5:5:1.0", out);
    }

    /** Noise reduction. */
    public static String[] reductVideo(String in, String out) {
        return filter(in, "hqdn3d", out);
    }

    /** Strong blur (the background of pipToPic). */
    public static String[] vagueVideo(String in, String out) {
        return filter(in, "boxblur=20:2", out);
    }

    /** The front video at 80% size centred on the background video, with the front's sound. */
    public static String[] pipToPic(String background, String front, String out) {
        return cmd("-i", background, "-i", front, "-filter_complex",
                "[1:v]scale=trunc(iw*0.4)*2:-2[f];[0:v][f]overlay=(W-w)/2:(H-h)/2:shortest=1[v]",
                "-map", "[v]", "-map", "1:a?", "-c:a", "copy", out);
    }

    /** A black border around the picture (5% of each side). */
    public static String[] addBlackBorder(String in, String out) {
        return filter(in, "pad=trunc(iw*0.55)*2:trunc(ih*0.55)*2:(ow-iw)/2:(oh-ih)/2:black", out);
    }

    /** Squeezes the picture to half its height: one band of a split screen. */
    public static String[] splitScreen(String in, String out) {
        return filter(in, "scale=iw:trunc(ih/4)*2,setsar=1", out);
    }

    /** top above bottom (same width), with the top's sound. */
    public static String[] splitScreenBusy(String top, String bottom, String out) {
        return cmd("-i", top, "-i", bottom, "-filter_complex", "[0:v][1:v]vstack=inputs=2:shortest=1[v]",
                "-map", "[v]", "-map", "0:a?", "-c:a", "copy", out);
    }

    /** Plays speed times as fast (e.g. "1.2"), sound included. */
    public static String[] setSpeed(String in, String out, String speed) {
        return cmd("-i", in, "-vf", "setpts=PTS/" + speed, "-af", "atempo=" + speed, out);
    }
}
