#!/usr/bin/env bash
# Starts the stand-in game with the mod loaded (build first: mvn -q package -DskipTests); commands come from standard input.
cd "$(dirname "$0")"
exec java -Djava.awt.headless=true -javaagent:stubs/target/nyx-stubs.jar -cp "target/nyx.jar:$(cat target/classpath.txt)" net.minecraft.client.main.Main "$@"
