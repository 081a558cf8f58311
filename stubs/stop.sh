#!/bin/sh
# Stops the stub server started by stubs/start.sh (the pid it wrote to target/stubs/server.pid).
cd "$(dirname "$0")/.."
PIDFILE=target/stubs/server.pid
if [ -f "$PIDFILE" ]; then
    PID=$(cat "$PIDFILE")
    if kill "$PID" 2>/dev/null; then
        i=0
        while kill -0 "$PID" 2>/dev/null && [ $i -lt 25 ]; do i=$((i + 1)); sleep 0.2; done
        echo "stub server stopped (pid $PID)"
    fi
    rm -f "$PIDFILE"
fi
