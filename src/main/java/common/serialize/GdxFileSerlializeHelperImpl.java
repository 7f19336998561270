package common.serialize;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import common.util.io.PooledBufferedOutputStream;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * libGDX로 플랫폼 독립적인 file 입출력 지원하는 serialize 객체
 */
public class GdxFileSerlializeHelperImpl extends FileSerializeHelper {
	public FileHandle file;
	public FileHandle tempFile;

	@Override
	public boolean load() {
		try {
			InputStream inputStream = file.read();
			load(new BufferedInputStream(inputStream));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	@Override
	public void save() {
		// The data is written to tempFile first and then moved onto file's path. Failures are
		// logged.
		try {
			tempFile.delete(); // 이전 파일 삭제
			save(PooledBufferedOutputStream.acquire(tempFile.write(false)));
			file.delete(); // 에러가 나면 원본 파일은 지워지고 임시파일만 남아있을 수 있다
			tempFile.moveTo(file); // a local file is copied and then deleted; throws on failure
		} catch (Exception e) {
			Gdx.app.error("GdxFileSerlializeHelperImpl", "save failed: " + file.path(), e);
		}
	}

	@Override
	public void setPath(String path) {
		super.setPath(path);

		file = Gdx.files.local(path);
		tempFile = file.sibling(file.name() + ".tmp");
	}

}
