package com.obvora.games;

public class GamehubLauncherTest extends LauncherJobs {
    public GamehubLauncherTest() {
        super("Gamehub Games", "wap.gamehub.example", "http://wap.gamehub.example/index.jsp?ref=getjar");
    }
}
