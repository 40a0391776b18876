/*
 * Serializable pair of a contact list and a position within it, both stored as passed in, with no
 * copying or range checks.
 */
package fm.huisheng.fig.pojo;

import java.io.Serializable;
import java.util.List;

public class ContacterFriendModel implements Serializable {
    private static final long serialVersionUID = -178178062246539403L;
    private List<ContacterPojo> data;
    /**
     * The -1 initializer is always overwritten by the argument of the class's only constructor.
     */
    private int firstNotFigerPosition = -1;

    public ContacterFriendModel(List<ContacterPojo> data, int firstNotFigerPosition){
        this.data = data;
        this.firstNotFigerPosition = firstNotFigerPosition;
    }

    public List<ContacterPojo> getData() {
        return data;
    }

    public void setData(List<ContacterPojo> data) {
        this.data = data;
    }

    public int getFirstNotFigerPosition() {
        return firstNotFigerPosition;
    }

    public void setFirstNotFigerPosition(int firstNotFigerPosition) {
        this.firstNotFigerPosition = firstNotFigerPosition;
    }
}
