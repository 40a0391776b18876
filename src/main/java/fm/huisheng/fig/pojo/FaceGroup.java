/*
 * A plain holder filled by Gson by field name, with getters only.
 */
package fm.huisheng.fig.pojo;

import java.util.List;

/**
 * sims/simu.json 中的一组脸谱模板，由 Gson 读取。
 */
public class FaceGroup {
	private String name;
	private List<FaceTemplate> data;

	public String getName() {
		return name;
	}

	public List<FaceTemplate> getData() {
		return data;
	}
}
