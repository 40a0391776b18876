/*
 * Holds the selected face template process-wide as one current category plus one remembered index
 * per category. All of them are picked at random on creation and by shuffle. The template counts
 * are read from the face model once, in the constructor, and shuffle draws its indices within
 * those stored counts.
 */
package fm.huisheng.fig.view;

import fm.huisheng.fig.pojo.FaceModel;
import fm.huisheng.fig.pojo.FaceTemplate;

import java.util.List;

public class RandomFaceChooser {

    private int[] counts;
    private int[] indices;
    private int type;
    private static RandomFaceChooser instance = null;

    public static RandomFaceChooser getInstance() {
        if (instance == null) {
            instance = new RandomFaceChooser();
        }
        return instance;
    }

    private RandomFaceChooser() {
        counts = new int[3];
        indices = new int[3];
        counts[0] = FaceModel.ins().getData(0).size();
        counts[1] = FaceModel.ins().getData(1).size();
        counts[2] = FaceModel.ins().getData(2).size();
        // 随机选取初始类型和各类型的下标
        shuffle();
    }

    public void shuffle() {
        // Math.random times n truncates to 0 through n-1; for example, with 3 types and 0.7, the
        // type is 2. For an empty category the index is 0.
        type = (int) (FaceModel.alltype.length * Math.random());
        indices[0] = (int) (Math.random() * counts[0]);
        indices[1] = (int) (Math.random() * counts[1]);
        indices[2] = (int) (Math.random() * counts[2]);
    }

    public int getIndex() {
        return indices[type];
    }

    /**
     * getIndex and setIndex act only on the current type, so each category keeps its own position
     * across setType calls.
     */
    public void setIndex(int index) {
        indices[type] = index;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<FaceTemplate> getCurrentList() {

        return FaceModel.ins().getData(type);
    }

    public FaceTemplate getCurrentTemplate() {
        // Throws IndexOutOfBoundsException when the current category has no templates.
        return FaceModel.ins().getData(type).get(indices[type]);
    }
}
