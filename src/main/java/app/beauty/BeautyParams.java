/*
 * Declares the setters that an implementation receives: item config, beauty intensity, a frame
 * bundle, a timestamp and fourteen lettered levels from B to O. Every method returns nothing, the
 * interface fixes no call order, and the names alone don't say what each level controls.
 */
package app.beauty;

import app.beauty.item.ItemBundle;
import app.beauty.item.ItemData;

public interface BeautyParams {
    void setItemConfig(ItemData data);
    void setBeautyIntensity(float value);
    void setFrameData(ItemBundle bundle);
    void setTimestamp(long time);
    void setLevelB(float val);
    void setLevelC(float val);
    void setLevelD(float val);
    void setLevelE(float val);
    void setLevelF(float val);
    void setLevelG(float val);
    void setLevelH(float val);
    void setLevelI(float val);
    void setLevelJ(float val);
    void setLevelK(float val);
    void setLevelL(float val);
    void setLevelM(float val);
    void setLevelN(float val);
    void setLevelO(float val);
}
