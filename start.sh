#!/usr/bin/env bash
# Builds the mod with the stand-ins and starts the stand-in game console (commands on standard input; type help).
set -euo pipefail
cd "$(dirname "$0")"
export JAVA_HOME=$(echo /usr/lib/jvm/temurin-25-jdk-*)
mvn -B -q -DskipTests package >&2
exec "$JAVA_HOME/bin/java" -javaagent:target/menderman-1.0.0-agent.jar -cp "target/classes:stubs/resources:$(cat target/classpath.txt)" net.minecraft.client.main.Main
