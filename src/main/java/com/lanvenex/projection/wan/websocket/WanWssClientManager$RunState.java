package com.lanvenex.projection.wan.websocket;

/**
 * WebSocket connection states. The state value is only a numeric label and is separate from
 * ordinal().
 */
enum WanWssClientManager$RunState {

    //无效
    Invalid(-1),

    //连接中
    Connecting(0),

    //已经连接成功
    Connected(1),

    //关闭中...
    Closing(2),

    //已关闭
    Closed(3),

    //error
    Error(4);

    public int state;

    WanWssClientManager$RunState(int i) {
        this.state = i;
    }
}
