/*
 * Bundles one picture result (mode, file path, face template, score and beat) in public fields and
 * builds a share sentence from it.
 */
package fm.huisheng.fig.pojo;

import java.io.Serializable;

public class TakePictrueResult implements Serializable{
    private static final long serialVersionUID = 2949671282230230919L;
    
    public int mode;
    public String filePath;
    public FaceTemplate template;
    public int score;
    public int beat;
    
    public TakePictrueResult(int mode, String filePath, FaceTemplate template,
            int score, int beat) {
        this.mode = mode;
        this.filePath = filePath;
        this.template = template;
        this.score = score;
        this.beat = beat;
    }

    // Share text is only produced for mode 1
    public String getShareText(){
        // In mode 1 the template must be non-null or getName throws; a score of 87 is inserted as
        // "87%". Any other mode gets an empty string, never null.
        if(mode == 1){
            return "我和" + template.getName() + "的相似度为" + score + "%，"
                    + "已被自己迷醉，只给看一次！";
        }else{
            return "";
        }
    }
}
