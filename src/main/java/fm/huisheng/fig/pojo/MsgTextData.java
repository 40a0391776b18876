/*
 * Prefills the inherited message fields for a text message, timestamped at creation in epoch
 * seconds with the milliseconds dropped by integer division.
 */
package fm.huisheng.fig.pojo;

public class MsgTextData extends WSData{
    
    public MsgTextData(){
        super();
        action = "send_msg";
        msg_type = "text";
        ts = (int) (System.currentTimeMillis()/1000);
        v = 1;
    }

}
