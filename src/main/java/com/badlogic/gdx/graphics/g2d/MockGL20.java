package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.GL20;

import java.nio.Buffer;
import java.nio.IntBuffer;

/**
 * Every void method does nothing; int methods return 0, boolean methods false, and String methods
 * null. GL work can run without a context, but no state is kept.
 */
public class MockGL20 implements GL20 {
    @Override
    public void A(float x) {

    }

    @Override
    public void C(int primitiveType, IntBuffer arrays) {

    }

    @Override
    public void D(int arrayManaged) {

    }

    @Override
    public void E(int arrayManaged, int type) {

    }

    @Override
    public void F(int attribIndex, int size, int type, int normalized, int stride, int offset, int texture, int stencilMask, Buffer utility) {

    }

    @Override
    public void G(int pname) {

    }

    @Override
    public String H(int Type, int Precision, IntBuffer parameterUalResult, Buffer mand) {
        return null;
    }

    @Override
    public void I(int red, int green, int blue, int alpha) {

    }

    @Override
    public void J(int r0, int a, int s, int t0) {

    }

    @Override
    public void K(int pname, int param) {

    }

    @Override
    public int L() {
        return 0;
    }

    @Override
    public void M(int pname) {

    }

    @Override
    public void N(int pname, int param) {

    }

    @Override
    public void O(int cap, int type) {

    }

    @Override
    public void P(int location) {

    }

    @Override
    public void Q(int target, int buffer) {

    }

    @Override
    public void R(int pname) {

    }

    @Override
    public void S(int primitiveType) {

    }

    /**
     * Always false, whatever argument is passed.
     */
    @Override
    public boolean T(int cap) {
        return false;
    }

    @Override
    public void glCompressedTexImage2D(int x, int y, int width, int height, int fields, int sampleProfileGL, int referenceMassCenter, Buffer buf) {

    }

    @Override
    public void V(int location, float x) {

    }

    @Override
    public void W(int location, int count, int transpose, int value, int offset) {

    }

    @Override
    public void X(int location, int x) {

    }

    @Override
    public void glVertexAttribPointer(int location, int noOfValues, int transpose, boolean value, int offset, Buffer buf) {

    }

    @Override
    public void a(int field, int position, int slot) {

    }

    @Override
    public String a0(int field, int index, IntBuffer buffer, Buffer buf) {
        return null;
    }

    @Override
    public void b(int id, int field, int pixel_id) {

    }

    @Override
    public void b0(int fields, int type, int location, Buffer buffer) {

    }

    @Override
    public void c(int restrict, int field, int position, int offset) {

    }

    @Override
    public void c0(int switch0) {

    }

    @Override
    public void d(float field, float x, float v, float spacing) {

    }

    @Override
    public void d0(int framebuffer) {

    }

    @Override
    public void e(int field) {

    }

    @Override
    public int e0(int type) {
        return 0;
    }

    @Override
    public void f(int buffer, int fields, IntBuffer utilities) {

    }

    @Override
    public void f0(int buffer, int distance, int field, int pixel_range) {

    }

    /**
     * The buffer is left exactly as passed, so callers read back whatever it already held.
     */
    @Override
    public void glReadPixels(int a_position, int field, int y, int height, int a_position_size, int a_position_size_size, Buffer utility) {

    }

    @Override
    public void g0(int fields, float x, float y) {

    }

    @Override
    public void h(int stride) {

    }

    @Override
    public void h0(int fields, float x, float y, float vertical, float roll) {

    }

    @Override
    public void i(int fields, int units, IntBuffer buffer) {

    }

    @Override
    public int i0() {
        return 0;
    }

    /**
     * The source is discarded, so nothing is ever compiled from it.
     */
    @Override
    public void glShaderSource(int program, String string) {

    }

    @Override
    public void j0(int x, int y, int field, int spacing) {

    }

    @Override
    public void k(int x, int y) {

    }

    @Override
    public void k0(int field, float x, float y, float v) {

    }

    @Override
    public void l(int program) {

    }

    @Override
    public void l0(int x, int y, int field, int vertical) {

    }

    @Override
    public int m() {
        return 0;
    }

    @Override
    public void glTexParameterf(int red, int green, float blue) {

    }

    @Override
    public int n() {
        return 0;
    }

    @Override
    public int n0() {
        return 0;
    }

    @Override
    public String o(int index) {
        return null;
    }

    @Override
    public void o0(int primitiveType) {

    }

    @Override
    public void p(int location) {

    }

    /**
     * No data is copied from the buffer.
     */
    @Override
    public void glBufferData(int c, int part, Buffer rectangle, int coordinates) {

    }

    @Override
    public void r(int target, int levels, int math, int size, int degree, int base, int transform, int texture, Buffer field) {

    }

    /**
     * Returns 0 for every name.
     */
    @Override
    public int r0(int field, String name) {
        return 0;
    }

    @Override
    public void glVertexAttribPointer(int limit, int encoder, int number, boolean center, int spacing, int offset) {

    }

    @Override
    public void glDepthMask(boolean fine) {

    }

    @Override
    public void t(int size, int type, int format, int die, int suffix) {

    }

    /**
     * Always null, never an empty string.
     */
    @Override
    public String t0(int field) {
        return null;
    }

    @Override
    public void u(int field, int report, int reportFile) {

    }

    @Override
    public int u0(int cap, String name) {
        return 0;
    }

    @Override
    public void v0(int red, int green, int blue, int alpha) {

    }

    @Override
    public void w(int texture) {

    }

    @Override
    public void w0(int mask) {

    }

    @Override
    public void x(int width) {

    }

    @Override
    public void x0(int num, int plane, boolean branch, float[] x, int limits) {

    }

    @Override
    public void y(int type, int size, int count, Buffer buffer) {

    }

    @Override
    public int y0(int cap) {
        return 0;
    }

    @Override
    public String z(int cap) {
        return null;
    }
}
