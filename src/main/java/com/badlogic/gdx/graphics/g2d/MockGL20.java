/*
 * Implements GL20 with stubs, so code that issues GL calls through this interface can run where no
 * GL context exists. A shader program can be created, compiled and linked, and its uniforms and
 * attributes looked up, without any failure report. Every method that takes an output buffer
 * leaves that buffer unchanged, except glGetProgramiv and glGetShaderiv. Every draw, upload and
 * uniform write is discarded, so nothing can be read back.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.GL20;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/**
 * Every void method does nothing; int methods return 0, boolean methods false, and String methods
 * null, except that glGetString gives "" (no extensions) and shaders and programs get handle 1 and
 * compile and link. GL work can run without a context, but no state is kept.
 */
public class MockGL20 implements GL20 {
    @Override
    public void glActiveTexture(int p0) {
    }

    @Override
    public void glBindTexture(int p0, int p1) {
    }

    @Override
    public void glBlendFunc(int p0, int p1) {
    }

    @Override
    public void glClear(int p0) {
    }

    @Override
    public void glClearColor(float p0, float p1, float p2, float p3) {
    }

    @Override
    public void glClearDepthf(float p0) {
    }

    @Override
    public void glClearStencil(int p0) {
    }

    @Override
    public void glColorMask(boolean p0, boolean p1, boolean p2, boolean p3) {
    }

    @Override
    public void glCompressedTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, Buffer p7) {
    }

    @Override
    public void glCompressedTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {
    }

    @Override
    public void glCopyTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
    }

    @Override
    public void glCopyTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7) {
    }

    @Override
    public void glCullFace(int p0) {
    }

    @Override
    public void glDeleteTextures(int p0, IntBuffer p1) {
    }

    @Override
    public void glDeleteTexture(int p0) {
    }

    @Override
    public void glDepthFunc(int p0) {
    }

    @Override
    public void glDepthMask(boolean p0) {
    }

    @Override
    public void glDepthRangef(float p0, float p1) {
    }

    @Override
    public void glDisable(int p0) {
    }

    /**
     * Draw calls produce nothing and report nothing, so rendering through a batch on this mock
     * completes with no output.
     */
    @Override
    public void glDrawArrays(int p0, int p1, int p2) {
    }

    @Override
    public void glDrawElements(int p0, int p1, int p2, Buffer p3) {
    }

    @Override
    public void glEnable(int p0) {
    }

    @Override
    public void glFinish() {
    }

    @Override
    public void glFlush() {
    }

    @Override
    public void glFrontFace(int p0) {
    }

    /**
     * Leaves p1 unchanged, so the names read back are whatever the caller's buffer already held.
     */
    @Override
    public void glGenTextures(int p0, IntBuffer p1) {
    }

    /**
     * Returns 0 on every call, the name GL reserves for no texture, so all textures created this
     * way share that name.
     */
    @Override
    public int glGenTexture() {
        return 0;
    }

    /**
     * 0 is GL_NO_ERROR, so error checks after any call pass.
     */
    @Override
    public int glGetError() {
        return 0;
    }

    /**
     * Leaves p1 unchanged, so a query such as GL_MAX_TEXTURE_SIZE reads back whatever the buffer
     * held before the call.
     */
    @Override
    public void glGetIntegerv(int p0, IntBuffer p1) {
    }

    @Override
    public String glGetString(int p0) {
        return "";
    }

    @Override
    public void glHint(int p0, int p1) {
    }

    @Override
    public void glLineWidth(float p0) {
    }

    @Override
    public void glPixelStorei(int p0, int p1) {
    }

    @Override
    public void glPolygonOffset(float p0, float p1) {
    }

    /**
     * Leaves p6 unchanged, so the pixels read back are the buffer's previous contents, not
     * anything drawn.
     */
    @Override
    public void glReadPixels(int p0, int p1, int p2, int p3, int p4, int p5, Buffer p6) {
    }

    @Override
    public void glScissor(int p0, int p1, int p2, int p3) {
    }

    @Override
    public void glStencilFunc(int p0, int p1, int p2) {
    }

    @Override
    public void glStencilMask(int p0) {
    }

    @Override
    public void glStencilOp(int p0, int p1, int p2) {
    }

    @Override
    public void glTexImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {
    }

    @Override
    public void glTexParameterf(int p0, int p1, float p2) {
    }

    @Override
    public void glTexSubImage2D(int p0, int p1, int p2, int p3, int p4, int p5, int p6, int p7, Buffer p8) {
    }

    @Override
    public void glViewport(int p0, int p1, int p2, int p3) {
    }

    @Override
    public void glAttachShader(int p0, int p1) {
    }

    @Override
    public void glBindAttribLocation(int p0, int p1, String p2) {
    }

    @Override
    public void glBindBuffer(int p0, int p1) {
    }

    @Override
    public void glBindFramebuffer(int p0, int p1) {
    }

    @Override
    public void glBindRenderbuffer(int p0, int p1) {
    }

    @Override
    public void glBlendColor(float p0, float p1, float p2, float p3) {
    }

    @Override
    public void glBlendEquation(int p0) {
    }

    @Override
    public void glBlendEquationSeparate(int p0, int p1) {
    }

    @Override
    public void glBlendFuncSeparate(int p0, int p1, int p2, int p3) {
    }

    @Override
    public void glBufferData(int p0, int p1, Buffer p2, int p3) {
    }

    @Override
    public void glBufferSubData(int p0, int p1, int p2, Buffer p3) {
    }

    /**
     * Returns 0, which is not GL_FRAMEBUFFER_COMPLETE, so a caller that checks completeness sees
     * an incomplete framebuffer.
     */
    @Override
    public int glCheckFramebufferStatus(int p0) {
        return 0;
    }

    @Override
    public void glCompileShader(int p0) {
    }

    /**
     * Returns 1, a non-zero handle, on every call, so program creation looks successful and all
     * programs share that handle.
     */
    @Override
    public int glCreateProgram() {
        return 1;
    }

    /**
     * Returns 1 whatever the shader type, so vertex and fragment shaders share one handle.
     */
    @Override
    public int glCreateShader(int p0) {
        return 1;
    }

    @Override
    public void glDeleteBuffer(int p0) {
    }

    @Override
    public void glDeleteBuffers(int p0, IntBuffer p1) {
    }

    @Override
    public void glDeleteFramebuffer(int p0) {
    }

    @Override
    public void glDeleteFramebuffers(int p0, IntBuffer p1) {
    }

    @Override
    public void glDeleteProgram(int p0) {
    }

    @Override
    public void glDeleteRenderbuffer(int p0) {
    }

    @Override
    public void glDeleteRenderbuffers(int p0, IntBuffer p1) {
    }

    @Override
    public void glDeleteShader(int p0) {
    }

    @Override
    public void glDetachShader(int p0, int p1) {
    }

    @Override
    public void glDisableVertexAttribArray(int p0) {
    }

    @Override
    public void glDrawElements(int p0, int p1, int p2, int p3) {
    }

    @Override
    public void glEnableVertexAttribArray(int p0) {
    }

    @Override
    public void glFramebufferRenderbuffer(int p0, int p1, int p2, int p3) {
    }

    @Override
    public void glFramebufferTexture2D(int p0, int p1, int p2, int p3, int p4) {
    }

    /**
     * Returns 0 on every call, the name GL reserves for no buffer.
     */
    @Override
    public int glGenBuffer() {
        return 0;
    }

    @Override
    public void glGenBuffers(int p0, IntBuffer p1) {
    }

    @Override
    public void glGenerateMipmap(int p0) {
    }

    /**
     * Returns 0 on every call, which is the name of the default framebuffer in GL.
     */
    @Override
    public int glGenFramebuffer() {
        return 0;
    }

    @Override
    public void glGenFramebuffers(int p0, IntBuffer p1) {
    }

    @Override
    public int glGenRenderbuffer() {
        return 0;
    }

    @Override
    public void glGenRenderbuffers(int p0, IntBuffer p1) {
    }

    /**
     * Returns null. Because glGetProgramiv reports 0 for GL_ACTIVE_ATTRIBUTES, a caller that loops
     * up to that count never reaches this method.
     */
    @Override
    public String glGetActiveAttrib(int p0, int p1, IntBuffer p2, IntBuffer p3) {
        return null;
    }

    /**
     * Returns null. Because glGetProgramiv reports 0 for GL_ACTIVE_UNIFORMS, a caller that loops
     * up to that count never reaches this method.
     */
    @Override
    public String glGetActiveUniform(int p0, int p1, IntBuffer p2, IntBuffer p3) {
        return null;
    }

    @Override
    public void glGetAttachedShaders(int p0, int p1, Buffer p2, IntBuffer p3) {
    }

    /**
     * Returns 0 for every name and never the -1 that GL uses for a missing attribute, so every
     * attribute resolves to location 0.
     */
    @Override
    public int glGetAttribLocation(int p0, String p1) {
        return 0;
    }

    @Override
    public void glGetBooleanv(int p0, Buffer p1) {
    }

    @Override
    public void glGetBufferParameteriv(int p0, int p1, IntBuffer p2) {
    }

    @Override
    public void glGetFloatv(int p0, FloatBuffer p1) {
    }

    @Override
    public void glGetFramebufferAttachmentParameteriv(int p0, int p1, int p2, IntBuffer p3) {
    }

    /**
     * Writes with an absolute put at index 0, so p2's position does not move. GL_LINK_STATUS
     * reports GL_TRUE; any other parameter, such as GL_ACTIVE_UNIFORMS or GL_INFO_LOG_LENGTH,
     * reports 0.
     */
    @Override
    public void glGetProgramiv(int p0, int p1, IntBuffer p2) {
        p2.put(0, p1 == GL_LINK_STATUS ? GL_TRUE : 0);
    }

    /**
     * Returns null instead of a log string, so code that appends the log gets the text null.
     */
    @Override
    public String glGetProgramInfoLog(int p0) {
        return null;
    }

    @Override
    public void glGetRenderbufferParameteriv(int p0, int p1, IntBuffer p2) {
    }

    /**
     * Follows the same pattern as glGetProgramiv. GL_COMPILE_STATUS reports GL_TRUE whatever
     * source was given, and every other parameter reports 0.
     */
    @Override
    public void glGetShaderiv(int p0, int p1, IntBuffer p2) {
        p2.put(0, p1 == GL_COMPILE_STATUS ? GL_TRUE : 0);
    }

    @Override
    public String glGetShaderInfoLog(int p0) {
        return null;
    }

    @Override
    public void glGetShaderPrecisionFormat(int p0, int p1, IntBuffer p2, IntBuffer p3) {
    }

    @Override
    public void glGetTexParameterfv(int p0, int p1, FloatBuffer p2) {
    }

    @Override
    public void glGetTexParameteriv(int p0, int p1, IntBuffer p2) {
    }

    @Override
    public void glGetUniformfv(int p0, int p1, FloatBuffer p2) {
    }

    @Override
    public void glGetUniformiv(int p0, int p1, IntBuffer p2) {
    }

    /**
     * Returns 0 for every name and never the -1 that GL uses for a missing uniform, so every
     * lookup succeeds, including the lookups of u_lower and u_upper in DistanceFieldFontCache.
     */
    @Override
    public int glGetUniformLocation(int p0, String p1) {
        return 0;
    }

    @Override
    public void glGetVertexAttribfv(int p0, int p1, FloatBuffer p2) {
    }

    @Override
    public void glGetVertexAttribiv(int p0, int p1, IntBuffer p2) {
    }

    @Override
    public void glGetVertexAttribPointerv(int p0, int p1, Buffer p2) {
    }

    @Override
    public boolean glIsBuffer(int p0) {
        return false;
    }

    @Override
    public boolean glIsEnabled(int p0) {
        return false;
    }

    @Override
    public boolean glIsFramebuffer(int p0) {
        return false;
    }

    @Override
    public boolean glIsProgram(int p0) {
        return false;
    }

    @Override
    public boolean glIsRenderbuffer(int p0) {
        return false;
    }

    /**
     * Answers false even for the handle 1 that glCreateShader returns; every glIs method here
     * answers false.
     */
    @Override
    public boolean glIsShader(int p0) {
        return false;
    }

    @Override
    public boolean glIsTexture(int p0) {
        return false;
    }

    @Override
    public void glLinkProgram(int p0) {
    }

    @Override
    public void glReleaseShaderCompiler() {
    }

    @Override
    public void glRenderbufferStorage(int p0, int p1, int p2, int p3) {
    }

    @Override
    public void glSampleCoverage(float p0, boolean p1) {
    }

    @Override
    public void glShaderBinary(int p0, IntBuffer p1, int p2, Buffer p3, int p4) {
    }

    /**
     * Discards the source. Compile status does not depend on it, so shader text with errors still
     * reports as compiled.
     */
    @Override
    public void glShaderSource(int p0, String p1) {
    }

    @Override
    public void glStencilFuncSeparate(int p0, int p1, int p2, int p3) {
    }

    @Override
    public void glStencilMaskSeparate(int p0, int p1) {
    }

    @Override
    public void glStencilOpSeparate(int p0, int p1, int p2, int p3) {
    }

    @Override
    public void glTexParameterfv(int p0, int p1, FloatBuffer p2) {
    }

    @Override
    public void glTexParameteri(int p0, int p1, int p2) {
    }

    @Override
    public void glTexParameteriv(int p0, int p1, IntBuffer p2) {
    }

    /**
     * Uniform writes are discarded and glGetUniformfv leaves its buffer unchanged, so a value set
     * here cannot be read back.
     */
    @Override
    public void glUniform1f(int p0, float p1) {
    }

    @Override
    public void glUniform1fv(int p0, int p1, FloatBuffer p2) {
    }

    @Override
    public void glUniform1fv(int p0, int p1, float[] p2, int p3) {
    }

    @Override
    public void glUniform1i(int p0, int p1) {
    }

    @Override
    public void glUniform1iv(int p0, int p1, IntBuffer p2) {
    }

    @Override
    public void glUniform1iv(int p0, int p1, int[] p2, int p3) {
    }

    @Override
    public void glUniform2f(int p0, float p1, float p2) {
    }

    @Override
    public void glUniform2fv(int p0, int p1, FloatBuffer p2) {
    }

    @Override
    public void glUniform2fv(int p0, int p1, float[] p2, int p3) {
    }

    @Override
    public void glUniform2i(int p0, int p1, int p2) {
    }

    @Override
    public void glUniform2iv(int p0, int p1, IntBuffer p2) {
    }

    @Override
    public void glUniform2iv(int p0, int p1, int[] p2, int p3) {
    }

    @Override
    public void glUniform3f(int p0, float p1, float p2, float p3) {
    }

    @Override
    public void glUniform3fv(int p0, int p1, FloatBuffer p2) {
    }

    @Override
    public void glUniform3fv(int p0, int p1, float[] p2, int p3) {
    }

    @Override
    public void glUniform3i(int p0, int p1, int p2, int p3) {
    }

    @Override
    public void glUniform3iv(int p0, int p1, IntBuffer p2) {
    }

    @Override
    public void glUniform3iv(int p0, int p1, int[] p2, int p3) {
    }

    @Override
    public void glUniform4f(int p0, float p1, float p2, float p3, float p4) {
    }

    @Override
    public void glUniform4fv(int p0, int p1, FloatBuffer p2) {
    }

    @Override
    public void glUniform4fv(int p0, int p1, float[] p2, int p3) {
    }

    @Override
    public void glUniform4i(int p0, int p1, int p2, int p3, int p4) {
    }

    @Override
    public void glUniform4iv(int p0, int p1, IntBuffer p2) {
    }

    @Override
    public void glUniform4iv(int p0, int p1, int[] p2, int p3) {
    }

    @Override
    public void glUniformMatrix2fv(int p0, int p1, boolean p2, FloatBuffer p3) {
    }

    @Override
    public void glUniformMatrix2fv(int p0, int p1, boolean p2, float[] p3, int p4) {
    }

    @Override
    public void glUniformMatrix3fv(int p0, int p1, boolean p2, FloatBuffer p3) {
    }

    @Override
    public void glUniformMatrix3fv(int p0, int p1, boolean p2, float[] p3, int p4) {
    }

    @Override
    public void glUniformMatrix4fv(int p0, int p1, boolean p2, FloatBuffer p3) {
    }

    @Override
    public void glUniformMatrix4fv(int p0, int p1, boolean p2, float[] p3, int p4) {
    }

    @Override
    public void glUseProgram(int p0) {
    }

    @Override
    public void glValidateProgram(int p0) {
    }

    @Override
    public void glVertexAttrib1f(int p0, float p1) {
    }

    @Override
    public void glVertexAttrib1fv(int p0, FloatBuffer p1) {
    }

    @Override
    public void glVertexAttrib2f(int p0, float p1, float p2) {
    }

    @Override
    public void glVertexAttrib2fv(int p0, FloatBuffer p1) {
    }

    @Override
    public void glVertexAttrib3f(int p0, float p1, float p2, float p3) {
    }

    @Override
    public void glVertexAttrib3fv(int p0, FloatBuffer p1) {
    }

    @Override
    public void glVertexAttrib4f(int p0, float p1, float p2, float p3, float p4) {
    }

    @Override
    public void glVertexAttrib4fv(int p0, FloatBuffer p1) {
    }

    /**
     * Vertex layout calls are accepted and dropped; nothing is read from p5.
     */
    @Override
    public void glVertexAttribPointer(int p0, int p1, int p2, boolean p3, int p4, Buffer p5) {
    }

    @Override
    public void glVertexAttribPointer(int p0, int p1, int p2, boolean p3, int p4, int p5) {
    }
}
