package common.serialize;

/**
 * 파일에 저장하고 읽어드리는 Serializer에 공통적인 코드를 추상화
 * 
 */
public abstract class FileSerializeHelper extends SerializeHelper {
	/** file path */
	public String path;

	public abstract boolean load();

	public abstract void save();

	@Override
	public final String getCryptKey() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
