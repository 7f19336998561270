/*
 * Runs the ffmpeg executable configured in ToolsAndSettings, plus an OGG encoder tool, through
 * ProcessExecute to change tempo, convert formats, cut time ranges and encode OGG files. Most
 * operations work on temp files made by createTempFile or createTrackedFile, then move or rename
 * the result onto the caller's destination. Each of those temp files gets an Allocation (creating
 * stack and time) in the shared static allocations map. Several entry points are static
 * synchronized, so they serialize with each other and with the blocks in cutSentencePiece that
 * lock FFMpeg.class. cutSentencePiece converts non-mp3 sources to a cached mp3 before cutting.
 */
package common.support.third.common;

import com.common.debug.ToolsAndSettings;
import com.belraren.model.Sentence;

import common.gdx.Log;
import common.util.Allocation;
import common.util.interfaces.Callable;
import common.util.lang.FileUtils;
import common.util.lang.LangHelper;
import common.util.process.ProcessExecute;

import java.io.File;
import java.util.HashMap;

public class FFMpeg {
    /**
     * Reads a temp copy of src and writes to a fresh temp file, so dest is touched only after
     * ffmpeg finishes. The filter argument is built as a quoted string, e.g. tempo 1.25f gives
     * "atempo=1.25" inside literal quotes; -vn drops any video stream and -y lets ffmpeg overwrite
     * destTemp without asking.
     */
    public static synchronized void changeTempo(File src, File dest, float tempo) {
        File srcTemp = copyToTemp(src);
        File destTemp = createTempFile("mp3");
        try {
            ProcessExecute.execute(false, ToolsAndSettings.ffmpegExe.getAbsolutePath(),
                    "-i", srcTemp.getAbsolutePath(), "-filter:a", "\"" + ("atempo=" + tempo) + "\"", "-vn", destTemp.getAbsolutePath(), "-y");
            // execute does not report ffmpeg's exit code, and destTemp starts empty: dest is
            // deleted and replaced by destTemp only when ffmpeg wrote output there.
            if (destTemp.length() > 0) {
                dest.delete();
                destTemp.renameTo(dest);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is rethrown unchecked; the finally block still removes the source copy.
            throw new RuntimeException(e);
        } finally {
            srcTemp.delete();
        }
    }

    /**
     * The same extension on both sides means a plain file copy with no ffmpeg run, e.g. a.wav to
     * b.wav. Otherwise ffmpeg picks the output format from destTemp's extension, and the result is
     * moved onto dest.
     */
    public static File convertAudio(File src, File dest) {
        String srcExt = FileUtils.getExtension(src);
        String destExt = FileUtils.getExtension(dest);
        if (srcExt.equals(destExt)) {
            FileUtils.copyFile(src, dest);
            return dest;
        }
        File destTemp = createTempFile(destExt);
        ProcessExecute.execute(true, ToolsAndSettings.ffmpegExe.getAbsolutePath(), "-i", src.getAbsolutePath(), destTemp.getAbsolutePath());
        FileUtils.moveFile(destTemp, dest);
        return dest;
    }

    /**
     * Parent folders are created before copying into the temp file; deleteOnExit removes it at JVM
     * exit if no caller deletes it sooner.
     */
    public static File copyToTemp(File src) {
        File temp = createTempFile(FileUtils.getExtension(src));
        temp.getParentFile().mkdirs();
        FileUtils.copyFile(src, temp);
        temp.deleteOnExit();
        return temp;
    }

    /**
     * Cuts from start to end seconds without re-encoding (-acodec copy), e.g. start 1.5f and end
     * 4.0f become -ss 1.5 -to 4.0. The cut goes to a temp file with getFrom's extension. When
     * denoised is set, it then passes through ffmpeg's afftdn noise-reduction filter before being
     * renamed onto saveTo.
     */
    public static synchronized void cutSoundPiece(File getFrom, File saveTo, float start, float end, boolean denoised) {
        Log.log("FFMpeg.getSoundPiece() getFrom " + getFrom.length() + " " + getFrom.exists() + " getFrom " + getFrom);
        Log.log("FFMpeg.getSoundPiece() saveTo " + saveTo);
        String fromExt = FileUtils.getExtension(getFrom);
        String toExt = FileUtils.getExtension(saveTo);
        File tempFile = createTempFile(fromExt);
        File fromTmp = copyToTemp(getFrom);

        try {

            ProcessExecute.execute(false, ToolsAndSettings.ffmpegExe.getAbsolutePath(),
                    "-i", fromTmp.getAbsolutePath(), "-acodec", "copy", "-ss", start + "", "-to", end + "", tempFile.getAbsolutePath());

            if (denoised) {
                File denoisedFile = createTempFile(fromExt);

                ProcessExecute.execute(false, ToolsAndSettings.ffmpegExe.getAbsolutePath(),
                        "-i", tempFile.getAbsolutePath(), "-af", "afftdn nr=18 nf=-50", denoisedFile.getAbsolutePath());

                // The undenoised cut is deleted first so the denoised file can take its name.
                tempFile.delete();
                denoisedFile.renameTo(tempFile);
            }
            LangHelper.sleepQuietly(1000);
            // saveTo's parent folders are created and any old saveTo is removed before the rename.
            saveTo.getParentFile().mkdirs();
            saveTo.delete();
            tempFile.renameTo(saveTo);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            fromTmp.delete();
        }
        Log.log("getSoundPiece.renameTo " + saveTo.length() + " " + saveTo);

    }

    /**
     * Returns at once when audioDest already exists with data, so repeated calls do no work. The
     * sentence's sound_start and sound_end are the cut range in seconds. Java monitors are
     * reentrant, so the nested locks on FFMpeg.class and the synchronized cutSoundPiece do not
     * block the thread that already holds them.
     */
    public static void cutSentencePiece(Sentence sentence, File audioSrc, File audioDest) {
        if (audioDest.exists() && audioDest.length() > 0) {
            return;
        }
        // mp3 sources, in any letter case, are cut directly; other formats are first converted to
        // mp3.
        if ("mp3".equalsIgnoreCase(FileUtils.getExtension(audioSrc))) {
            float start = sentence.sound_start;
            float end = sentence.sound_end;
            synchronized (FFMpeg.class) {
                cutSoundPiece(audioSrc, audioDest, start, end, false);
            }
        } else {
            float start = sentence.sound_start;
            float end = sentence.sound_end;
            synchronized (FFMpeg.class) {
                // The converted mp3 is named after the source's base name and path hash and reused
                // on later calls while it exists in the temp dir.
                File mp3File = new File(LangHelper.tempDir, FileUtils.stripExtension(audioSrc.getName()) + "_" + audioSrc.getAbsolutePath().hashCode() + ".mp3");
                if (!mp3File.exists()) {
                    convertAudio(audioSrc, mp3File);
                }
                Log.log("FFMpeg.getSoundPiece3() videoToMp3 " + mp3File.exists() + " " + mp3File);
                Log.log("FFMpeg.getSoundPiece3() inputMp4  " + audioSrc);
                Log.log("FFMpeg.getSoundPiece3() outputMp3 " + audioDest);
                synchronized (FFMpeg.class) {
                    cutSoundPiece(mp3File, audioDest, start, end, false);
                }
            }
        }
    }

    /**
     * Maps each file made by createTrackedFile to an Allocation holding the creating call stack
     * and time; tracking the same file again replaces its entry.
     */
    public static HashMap<File, Allocation> allocations = new HashMap<>();

    public static File createTempFile(String fileExt) {
        // The name part comes from Math.random(), so each call asks for a different temp name.
        return createTrackedFile(String.valueOf(Math.random()), fileExt);
    }

    public static File createTrackedFile(String hashMap, String fileExt) {
        File fileName = LangHelper.createTempFile(hashMap, fileExt);
        allocations.put(fileName, new Allocation());
        return fileName;
    }

    /**
     * Cuts start..end of oriSong to a WAV with ffmpeg, then encodes that WAV with the given
     * encoder, resampled to sample Hz at the given quality, downmixed and without comments. The
     * resulting ogg is moved onto outputSong.
     */
    public static synchronized void encodeOgg(File oriSong, File outputSong,
                                              int sample, int quality,
                                              float start, float end, File oggEnc) {
        // Both bounds zero means no range was given and nothing is written; start 0 with end 5
        // still encodes.
        if (start == 0f && end == 0f) {
            return;
        }
        // The key is built from song name, path hash, start and end, so a WAV cut for the same
        // range is reused when it already exists.
        File ori = createTrackedFile(oriSong.getName() + "_" + oriSong.getAbsolutePath().hashCode() + "_" + start + "_" + end, "wav");
        File out = createTempFile("ogg");
        if (!ori.exists())
            ProcessExecute.execute(false, ToolsAndSettings.ffmpegExe.getAbsolutePath(),
                    "-i", oriSong.getAbsolutePath(),
                    "-ss", start + "", "-to", end + "",
                    ori.getAbsolutePath());

        ProcessExecute.execute(false, oggEnc.getAbsolutePath(),
                ori.getAbsolutePath(),
                "--resample", String.valueOf(sample), "-q", String.valueOf(quality), "--downmix",
                "--discard-comments",
                "-o", out.getAbsolutePath());

        FileUtils.moveFile(out, outputSong);
    }

    /**
     * Takes rate, quality and encoder tool from the AudioSample constant.
     */
    public static synchronized void encodeOggSample(File oriSong, File outputSong,
                                                    FFMpeg.AudioSample audioSample,
                                                    float start, float end) {
        encodeOgg(oriSong, outputSong, audioSample.sample, audioSample.quality, start, end, audioSample.tool);
    }

    /**
     * The single constant encodes at 22050 Hz with quality -2 using ToolsAndSettings.oggencQ1Exe;
     * prefix holds its name suffix "_22b".
     */
    public enum AudioSample {
        // spotless:off
        Khz22b("_22b", 22050, -2, ToolsAndSettings.oggencQ1Exe);
        // spotless:on

        public final String prefix;
        public int sample, quality;
        public File tool;

        AudioSample(String prefix, int sample, int quality, File oggEnc2b) {
            this.prefix = prefix;
            this.sample = sample;
            this.quality = quality;
            this.tool = oggEnc2b;
        }
    }

    public static final class OptimizeCallback implements Callable.CP {

        @Override
        public void call(Object value) {
            Integer totalOggFiles = (Integer) value;
            FFMpeg.copyToTemp(null);
            new StringBuilder().append("optimize:");
            throw null;
        }

    }
}
