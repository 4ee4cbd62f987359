/*
 * Holds one module either from a video module or from a test module: each constructor fills
 * exactly one of the two module references and leaves the other null, so a reader checks which
 * getter returns non-null to know the source. The label and pie value are fixed at construction,
 * while the background and colour are assigned afterwards through their setters.
 */
package com.rendavia.mgybsflz.bean;

/**
 * One module of the learning-track pie and grid, built by the client from a video or a test module:
 * its label, its pie value, and the background and colour picked for it by position.
 */
public class SubjectIndexData {
    private VideoLearnInfoBean.ModulesBean videModulesBean;
    private ModuleQuestionInfoBean.ModulesBean testModuleBean;
    private String moduleStr;
    private float moduleValue;
    /**
     * Both this and moduleColor stay 0 until their setters run, so reading them before then yields
     * 0, not a picked resource or colour.
     */
    private int moduleBgResId;
    private int moduleColor;

    public SubjectIndexData(VideoLearnInfoBean.ModulesBean videModulesBean, String moduleStr, float moduleValue) {
        this.videModulesBean = videModulesBean;
        this.moduleStr = moduleStr;
        this.moduleValue = moduleValue;
    }

    public SubjectIndexData(ModuleQuestionInfoBean.ModulesBean testModuleBean, String moduleStr, float moduleValue) {
        this.testModuleBean = testModuleBean;
        this.moduleStr = moduleStr;
        this.moduleValue = moduleValue;
    }

    public VideoLearnInfoBean.ModulesBean getVideModulesBean() {
        return videModulesBean;
    }

    public ModuleQuestionInfoBean.ModulesBean getTestModuleBean() {
        return testModuleBean;
    }

    public String getModuleStr() {
        return moduleStr;
    }

    public float getModuleValue() {
        return moduleValue;
    }

    public int getModuleBgResId() {
        return moduleBgResId;
    }

    public int getModuleColor() {
        return moduleColor;
    }

    public void setModuleBgResId(int moduleBgResId) {
        this.moduleBgResId = moduleBgResId;
    }

    public void setModuleColor(int moduleColor) {
        this.moduleColor = moduleColor;
    }
}
