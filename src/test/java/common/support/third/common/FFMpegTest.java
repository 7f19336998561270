/*
 * Checks that FFMpeg.changeTempo leaves the input file's bytes untouched when the ffmpeg
 * executable fails, with input and output being one file. The executable path is shared static
 * state, so it is captured when the test is built and restored after each test.
 */
package common.support.third.common;

import static org.junit.Assert.assertArrayEquals;

import com.common.debug.ToolsAndSettings;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.file.Files;

public class FFMpegTest {

	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	final File ffmpeg = ToolsAndSettings.ffmpegExe;

	@After
	public void restore() {
		ToolsAndSettings.ffmpegExe = ffmpeg;
	}

	@Test
	public void changeTempoKeepsTheFileWhenFfmpegFails() throws Exception {
		// a command that exits with 1 and writes nothing stands for a failing ffmpeg
		ToolsAndSettings.ffmpegExe = new File("/bin/false");
		File song = temp.newFile("song.mp3");
		byte[] audio = {1, 2, 3, 4};
		Files.write(song.toPath(), audio);

		// Input and output are the same file, so a failed run must neither truncate nor replace
		// it.
		FFMpeg.changeTempo(song, song, 0.75f);

		assertArrayEquals(audio, Files.readAllBytes(song.toPath()));
	}
}
