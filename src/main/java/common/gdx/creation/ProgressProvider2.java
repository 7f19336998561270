/*
 * Interface with no members; ProgressData2 extends it alongside ProgressSetter2.
 */
package common.gdx.creation;

public interface ProgressProvider2 {
}
