package com.garlavo.zhuangxiuge.variable;

/**
 * 包名： com.garlavo.zhuangxiuge.variable
 * 类名： ProjectVariable
 * 类的功能描述：项目可能需要的变量
 */
public class ProjectVariable {
}
