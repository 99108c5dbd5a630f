#!/usr/bin/env bash
# Starts the host example (stubs/src/test/java/com/github/ralmelia/host/Host.java) under Robolectric,
# with the JVM's proxies pointing at a closed port of this machine, so that no request leaves it.
#   bash start.sh spider YY293 "" homeContent true
set -e
cd "$(dirname "$0")"
out=${BUILD_DIR:-target}
mvn -q -Dbuild.dir="$out" test-compile dependency:build-classpath -Dmdep.outputFile="$out/classpath.txt" >&2
exec java -Drobolectric.usePreinstrumentedJars=false \
  -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=9 -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=9 \
  -DsocksProxyHost=127.0.0.1 -DsocksProxyPort=9 \
  -cp "$out/classes:$out/test-classes:$(cat "$out/classpath.txt"):$out/monitor/classes.jar" \
  com.github.ralmelia.host.Host "$@"
