// Stand-in for the FaceUnity renderer (com.faceunity.wrapper), a native engine that is not served.
// Plain: there is no engine, so destroying an item has nothing to free.
package com.faceunity.wrapper;

public class faceunity {
    public static void fuDestroyItem(int item) {
    }
}
