/*
 * Stand-in for the game's native library (libgame.so, the Cocos2d-x engine and the Lua game),
 * which Sanguo loads. It is empty: the build compiles it so that System.loadLibrary("game")
 * finds a library; nothing native is called.
 */
