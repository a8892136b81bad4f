package com.elvilin.sun.window2;

/**
 * 退出提示的三个按钮，顺序即 IndexShow.quitPrompt 中的 0、1、2
 */
public enum State {
    /**
     * Reordering these changes the index the prompt returns for each button.
     */
    EXPORT_AND_QUIT("导出并退出"),
    QUIT("直接退出"),
    CANCEL("取消");

    private final String text;

    State(String text) {
        this.text = text;
    }

    /**
     * JOptionPane shows this as the button text.
     */
    @Override
    public String toString() {
        return text;
    }
}
